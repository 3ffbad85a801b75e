package com.quateto.shenguanji.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.WithdrawBeanList
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Pages the withdrawal records from the server. Each emission carries every record loaded so far
 * and whether the server has more pages.
 */
class TxHistoryViewModel : BaseViewModel() {
    private val withdrawList = MutableLiveData<WithdrawBeanList?>()
    private val records = mutableListOf<WithdrawBeanList.WithdrawBean>()
    private var page = 0
    private var hasMore = false

    fun withdrawLiveData(): LiveData<WithdrawBeanList?> = withdrawList

    /** The first page (more = false) or the page after the last one loaded. */
    fun loadWithdrawList(more: Boolean) {
        val next = if (more) page + 1 else 1
        NetRequest.with(this).withdrawList(next, RequestCallback({ data ->
            if (next == 1) records.clear()
            records.addAll(data.list.orEmpty())
            page = next
            hasMore = data.enableLoadMore
            withdrawList.value = WithdrawBeanList().apply {
                list = records.toList()
                enableLoadMore = hasMore
            }
        }, { _, _ ->
            withdrawList.value = if (records.isEmpty()) null else WithdrawBeanList().apply {
                list = records.toList()
                enableLoadMore = hasMore
            }
        }))
    }
}
