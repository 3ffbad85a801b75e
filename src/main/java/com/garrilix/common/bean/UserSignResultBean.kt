/*
 * Holds a day number, zero by default, and nullable money text.
 */
package com.garrilix.common.bean

class UserSignResultBean {
    var day: Int = 0
    var money: String? = null
}
