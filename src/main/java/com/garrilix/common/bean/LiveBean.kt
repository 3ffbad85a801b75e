package com.garrilix.common.bean

/** Lives (energy) of the user. */
class LiveBean {
    var lives: Int = 0
    var next_live_time: Int = 0
    var remove_red_num: Int = 0
    var free_power_num: Int = 0
    var free_power_num_admin: String? = null
}
