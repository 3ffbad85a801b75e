/*
 * Holds three double amounts and one int count, each zero until set.
 */
package com.garrilix.common.bean

class CashRedVideoSignBean {
    var user_money: Double = 0.0
    var money: Double = 0.0
    var diff_money: Double = 0.0
    var video_red_num: Int = 0
}
