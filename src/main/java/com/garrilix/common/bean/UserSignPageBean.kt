package com.garrilix.common.bean

class UserSignPageBean {
    @get:JvmName("isSigned_finish")
    var signed_finish: Boolean = false
}
