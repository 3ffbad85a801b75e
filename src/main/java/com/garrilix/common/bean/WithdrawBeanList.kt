package com.garrilix.common.bean

/** One page of withdrawal records; enableLoadMore says whether more pages follow. */
class WithdrawBeanList {
    var list: List<WithdrawBean>? = null
    var enableLoadMore: Boolean = false

    class WithdrawBean {
        var money: String? = null
        var time: String? = null
        var status: String? = null
    }
}
