/*
 * Binds each withdrawal record to one row of item_tx_history: the amount inside a fixed text, plus
 * the time and status as given. Mixing in LoadMoreModule gives the adapter its load-more footer
 * support.
 */
package com.quateto.shenguanji.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.WithdrawBeanList
import com.quateto.shenguanji.R

/** The withdrawal records: amount, time and state, with a load-more footer. */
class TxHistoryAdapter : BaseQuickAdapter<WithdrawBeanList.WithdrawBean, BaseViewHolder>(R.layout.item_tx_history),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: WithdrawBeanList.WithdrawBean) {
        holder.setText(R.id.tx_money, "提现${item.money}元")
        holder.setText(R.id.tx_time, item.time)
        holder.setText(R.id.tx_status, item.status)
    }
}
