package com.garrilix.common.bean

/** The lucky wheel's page: its prizes, the draws left today, balance and energy. */
class LotteryPageBean {
    var prizes: List<Prize>? = null
    var lottery_num: Int = 0
    var user_money: String? = null
    var energy: Int = 0

    class Prize {
        var jp_pos: Int = 0
        var name: String? = null
    }
}
