/*
 * Holds an integer probability, zero by default, with nullable money text.
 */
package com.garrilix.common.bean

class WinningProbabilityBean {
    var probability: Int = 0
    var money: String? = null
}
