/*
 * Ranking dialog that requests the data when its view is built. It fills one text row per entry,
 * plus the user's own line. On failure the server message is toasted, and the list and the user's
 * line keep their layout contents.
 */
package com.quateto.shenguanji.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R
import unnamed.ToastUtil

/** The money ranking from the server: the top users and the user's own place. */
class RankDialog : BaseDialogFragment() {
    override fun getLayoutId() = R.layout.home_dialog_rank

    override fun initView(view: View) {
        view.findViewById<View>(R.id.rank_close).setOnClickListener { dismissAllowingStateLoss() }
        val list = view.findViewById<LinearLayout>(R.id.rank_list)
        val mine = view.findViewById<TextView>(R.id.rank_mine)
        NetRequest.with(this).rank(RequestCallback({ data ->
            list.removeAllViews()
            // Rows are plain TextViews in server order. For example, rank 1, name A and money 5
            // give "1. A  ¥5". The rank is shown as sent, not counted here.
            for (row in data.getAsJsonArray("list")) {
                val item = row.asJsonObject
                list.addView(TextView(view.context).apply {
                    text = "${item["rank"].asInt}. ${item["uname"].asString}  ¥${item["money"].asString}"
                })
            }
            // The user's own entry comes from a separate "mine" object beside the list.
            val me = data.getAsJsonObject("mine")
            mine.text = "我的排名：第${me["rank"].asInt}名  ¥${me["money"].asString}"
        }, { _, message -> ToastUtil.show(message) }))
    }

    companion object {
        @JvmStatic
        fun newInstance() = RankDialog()
    }
}
