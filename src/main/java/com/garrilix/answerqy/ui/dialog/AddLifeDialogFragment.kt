package com.garrilix.answerqy.ui.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.garrilix.answerqy.R
import com.garrilix.common.bean.LiveInfoBean
import com.quateto.base.BaseDialogFragment
import unnamed.AddLifeCallback
import unnamed.AppManager

/**
 * Adding lives: a free life (1) or one through a video (2) as the life info allows, the lottery (3),
 * or closing (0); the choice goes to the listener. The home page's form (setCallback, showDialog)
 * gets 0 for a life (free or video, its choice) and 2 for the lottery.
 */
class AddLifeDialogFragment : BaseDialogFragment() {
    fun interface OnAddLife {
        fun onChoose(type: Int)
    }

    private var listener: OnAddLife? = null
    private var callback: AddLifeCallback? = null
    private var liveInfo: LiveInfoBean? = null
    private var type = 0

    fun setListener(listener: OnAddLife?) {
        this.listener = listener
    }

    fun setCallback(callback: AddLifeCallback?) {
        this.callback = callback
    }

    /** Shows over the activity in front, without life info (the home page's form). */
    fun showDialog() {
        val host = AppManager.top() as? FragmentActivity ?: return
        if (!isShowing()) show(host.supportFragmentManager, "AddLifeDialog", null)
    }

    fun show(manager: FragmentManager, tag: String?, liveInfo: LiveInfoBean?) {
        this.liveInfo = liveInfo
        type = 0
        show(manager, tag)
    }

    override fun getLayoutId() = R.layout.dialog_answer_simple

    override fun initView(view: View) {
        val info = liveInfo
        view.findViewById<TextView>(R.id.dialogTitleTv).text = "补充体力"
        view.findViewById<TextView>(R.id.dialogMsgTv).text = if (info == null) "体力不足，补充后继续答题" else
            "当前体力 " + info.lives + "/" + info.max_lives + "\n今日还可补充 " + info.add_num + " 次"
        view.findViewById<TextView>(R.id.dialogOkTv).apply {
            val free = info?.status == 1
            text = if (info == null) "领取体力" else if (free) "免费领取体力" else "看视频领体力"
            setOnClickListener { choose(if (free) 1 else 2) }
        }
        view.findViewById<TextView>(R.id.dialogOtherTv).apply {
            visibility = View.VISIBLE
            text = "去抽奖"
            setOnClickListener { choose(3) }
        }
    }

    private fun choose(type: Int) {
        this.type = type
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onChoose(type)
        callback?.onChoose(when (type) { 1, 2 -> 0; 3 -> 2; else -> 1 })
    }

    companion object {
        @JvmStatic
        fun newInstance() = AddLifeDialogFragment()
    }
}
