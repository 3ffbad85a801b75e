package com.garrilix.common.bean

class UserSignPageBean {
    @get:JvmName("isSigned_finish")
    var signed_finish: Boolean = false
    /** Days signed in so far, and whether today's is done. */
    var sign_days: Int = 0
    var today_signed: Boolean = false
    /** The reward of each day. */
    var rewards: List<String>? = null
}
