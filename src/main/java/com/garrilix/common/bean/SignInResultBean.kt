/*
 * Holds one nullable money string, keeping the amount as text rather than a number.
 */
package com.garrilix.common.bean

class SignInResultBean {
    var money: String? = null
}
