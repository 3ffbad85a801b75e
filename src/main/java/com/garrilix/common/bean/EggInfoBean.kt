package com.garrilix.common.bean

/** The golden egg offer. */
class EggInfoBean {
    var max_gold: String? = null
    var min_gold: String? = null
    var max_key: String? = null
    var min_key: String? = null
}
