/*
 * Binds each settings row by giving its SetupBean.Item to the row layout's data binding, and the
 * layout draws the row from that item.
 */
package com.garrilix.answerqy.ui.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.ItemSetupBinding
import com.garrilix.common.bean.SetupBean

/** The rows of the settings dialog, each with its update red dot. */
class SetupAdapter : BaseQuickAdapter<SetupBean.Item, BaseViewHolder>(R.layout.item_setup) {
    override fun convert(holder: BaseViewHolder, item: SetupBean.Item) {
        DataBindingUtil.bind<ItemSetupBinding>(holder.itemView)?.apply {
            this.item = item
            // Applies the new item now and not on the next frame, so a recycled row never briefly
            // shows the item it held before.
            executePendingBindings()
        }
    }
}
