package com.garrilix.common.bean

/** Asks the tool home to switch to tab [position]. */
class ToolHomeTabBean(var position: Int = 0)
