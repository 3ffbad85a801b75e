package com.garrilix.common.event

/** A reward ad of [type] shown at [position] finished. */
class ContinueEvent(val type: Int, val position: Int)
