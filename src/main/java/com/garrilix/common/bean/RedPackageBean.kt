package com.garrilix.common.bean

class RedPackageBean {
    var red: String? = null
}
