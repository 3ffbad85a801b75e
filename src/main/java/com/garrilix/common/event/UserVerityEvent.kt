package com.garrilix.common.event

/** The user's identity check finished. */
class UserVerityEvent(val type: Int, val position: Int)
