package com.garrilix.common.bean

/** The wallet page's balance and the smallest withdrawal. */
class WalletBean {
    var money: String = "0.00"
    var min_money: String = "0.30"
}
