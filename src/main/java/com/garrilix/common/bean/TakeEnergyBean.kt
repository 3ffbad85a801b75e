package com.garrilix.common.bean

/** Energy (lives) state and what taking energy offers. */
class TakeEnergyBean {
    var status: Int? = null
    var sheng_ming_and: Int? = null
    var sheng_ming_start: Int? = null
    var next_live_time: Int? = null
    var increas_nums: Int? = null
    var ksp_lq_num: Int? = null
    var draws_num: Int? = null
}
