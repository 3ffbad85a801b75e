/*
 * Lists the server's game tasks, one row built in code per task, and wires each row's button by
 * the task's status. refreshTask fills the container captured in initView. Starting a task closes
 * the dialog and hands only the task id to the listener. Claiming keeps the dialog open and
 * reloads the list so the row shows its new state.
 */
package com.quateto.shenguanji.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R
import unnamed.GameTaskListener
import unnamed.ToastUtil

/**
 * The game tasks from the server. A task to do ("去完成") closes the list and asks the listener
 * for its kind (1 lucky wheel, 2 level, 3 sign-in, others a download); a done one ("领取") collects
 * its reward and tells onFinish.
 */
class GameTaskDialog : BaseDialogFragment() {
    private var listener: GameTaskListener? = null
    private var list: LinearLayout? = null

    fun setGameTaskListener(listener: GameTaskListener?) {
        this.listener = listener
    }

    override fun getLayoutId() = R.layout.dialog_game_task

    override fun initView(view: View) {
        list = view.findViewById(R.id.task_list)
        view.findViewById<View>(R.id.task_close).setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onClose()
        }
        refreshTask()
    }

    /** Reloads the list (when shown). */
    fun refreshTask() {
        // Returns early while the container is still null, which is the case before initView has
        // run.
        val list = list ?: return
        NetRequest.with(this).gameTasks(RequestCallback({ data ->
            list.removeAllViews()
            // The old rows are removed just before this loop, so each refresh replaces the list
            // instead of appending to it.
            for (task in data.getAsJsonArray("list")) {
                val item = task.asJsonObject
                val id = item["id"].asInt
                val status = item["status"].asInt
                val row = LinearLayout(list.context)
                row.addView(TextView(list.context).apply { text = "${item["title"].asString}  ¥${item["reward"].asString}  " })
                row.addView(TextView(list.context).apply {
                    text = when (status) { 0 -> "去完成"; 1 -> "领取"; else -> "已领取" }
                    // Only statuses 0 and 1 get a click handler. For example, status 2 reads 已领取
                    // and does nothing when tapped.
                    when (status) {
                        // The kind is read when the row is tapped, not when the row is built.
                        0 -> setOnClickListener { startTask(id, item["kind"].asInt) }
                        1 -> setOnClickListener { claim(id) }
                    }
                })
                list.addView(row)
            }
        }, { _, message -> ToastUtil.show(message) }))
    }

    private fun startTask(id: Int, kind: Int) {
        dismissAllowingStateLoss()
        when (kind) {
            1 -> listener?.onRewardTask(id)
            2 -> listener?.onLevelTask(id)
            3 -> listener?.onSignTask(id)
            else -> listener?.onDownload(id)
        }
    }

    /**
     * On success the toast shows the amount from the response, then onFinish is told and the list
     * reloads. On failure only the server's message is toasted and the rows stay as they were.
     */
    private fun claim(id: Int) {
        NetRequest.with(this).claimTask(id, RequestCallback({ red ->
            ToastUtil.show("领取成功 +¥" + red.red)
            listener?.onFinish()
            refreshTask()
        }, { _, message -> ToastUtil.show(message) }))
    }

    companion object {
        @JvmStatic
        fun newInstance() = GameTaskDialog()
    }
}
