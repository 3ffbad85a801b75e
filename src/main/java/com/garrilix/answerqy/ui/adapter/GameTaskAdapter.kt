package com.garrilix.answerqy.ui.adapter

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.ItemNewGameTaskBinding
import com.garrilix.common.bean.NewGameTaskBean

/** The rows of the task dialog; each row's button (stv_btn) shows go / take / done by the task's status. */
class GameTaskAdapter : BaseQuickAdapter<NewGameTaskBean.TaskItemBean, BaseViewHolder>(R.layout.item_new_game_task) {
    override fun convert(holder: BaseViewHolder, item: NewGameTaskBean.TaskItemBean) {
        DataBindingUtil.bind<ItemNewGameTaskBinding>(holder.itemView)?.apply {
            this.item = item
            executePendingBindings()
        }
    }
}
