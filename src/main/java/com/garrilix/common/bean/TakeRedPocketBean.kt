package com.garrilix.common.bean

class TakeRedPocketBean {
    var hongbao_money: String? = null
    /** The id of its double (NewerDoubleRedPocketDialog). */
    var did: String? = null
}
