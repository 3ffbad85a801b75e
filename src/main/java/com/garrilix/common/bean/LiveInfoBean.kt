package com.garrilix.common.bean

class LiveInfoBean {
    var status: Int = 0
}
