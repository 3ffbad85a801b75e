/*
 * Holds one lottery draw result; jp_data starts as an empty JpData rather than null.
 */
package com.garrilix.common.bean

/** Result of a lottery draw. */
class AnswerLotteryResultBean {
    var jp_pos: Int = 0
    var is_double: Int = 0
    var energy: Int = 0
    var jp_data: JpData = JpData()

    class JpData {
        var jl_str: String? = null
        var user_money: String? = null
        var withdraw_tips: String? = null
    }
}
