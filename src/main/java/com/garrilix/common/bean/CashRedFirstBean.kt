/*
 * Holds one money amount as a double, which reads zero until set.
 */
package com.garrilix.common.bean

class CashRedFirstBean {
    var money: Double = 0.0
}
