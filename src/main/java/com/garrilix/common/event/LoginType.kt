/*
 * An enum with a single constant, whose name is "WECHAT".
 */
package com.garrilix.common.event

enum class LoginType {
    WECHAT
}
