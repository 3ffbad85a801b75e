/*
 * money defaults to an empty string, not null, while withdraw_tips is nullable.
 */
package com.garrilix.common.bean

class UserWithdrawResultBean {
    var money: String = ""
    var txType: Int = 0
    var withdraw_tips: String? = null
}
