package com.garrilix.common.bean

class TakeRedPocketBean {
    var hongbao_money: String? = null
}
