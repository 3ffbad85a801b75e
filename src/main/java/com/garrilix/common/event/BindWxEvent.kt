package com.garrilix.common.event

/** A WeChat auth code for the helper named by [target]. */
class BindWxEvent(val code: String?, val target: String?)
