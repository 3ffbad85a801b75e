/*
 * Holds a money amount and an integer x_time, both zero when absent.
 */
package com.garrilix.common.bean

class AnswerTxInfoBean {
    var money: Double = 0.0
    var x_time: Int = 0
}
