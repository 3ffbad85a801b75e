/*
 * Holds the balance as nullable text, a double difference and an int count.
 */
package com.garrilix.common.bean

class CashRedPageBean {
    var user_money: String? = null
    var diff_money: Double = 0.0
    var video_red_num: Int = 0
}
