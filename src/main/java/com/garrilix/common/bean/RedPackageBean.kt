package com.garrilix.common.bean

class RedPackageBean {
    var red: String? = null
    /** The code that claims a red pack once it is opened. */
    var code: String? = null
}
