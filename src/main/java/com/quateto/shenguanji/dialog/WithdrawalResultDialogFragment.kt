/*
 * Shows the withdrawal chance from the bean passed to show and offers two choices through
 * OnResultListener. The selected flag separates a choice from any other dismissal. A button sets
 * it, dismisses the dialog and calls onSelected. onDismiss then calls onClosed only when nothing
 * was selected, so a showing reports one of the two, never both.
 */
package com.quateto.shenguanji.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.WinningProbabilityBean
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R

/** The chance of the next withdrawal: withdraw (1) or go on answering (2); closing reports onClosed. */
class WithdrawalResultDialogFragment : BaseDialogFragment() {
    interface OnResultListener {
        fun onSelected(type: Int)
        fun onClosed()
    }

    private var listener: OnResultListener? = null
    private var title: String? = null
    private var bean: WinningProbabilityBean? = null
    /**
     * Reset in show so a reused instance starts unselected.
     */
    private var selected = false

    fun setListener(listener: OnResultListener?) {
        this.listener = listener
    }

    fun show(manager: FragmentManager, tag: String?, title: String?, bean: WinningProbabilityBean?) {
        this.title = title
        this.bean = bean
        selected = false
        show(manager, tag)
    }

    override fun getLayoutId() = R.layout.dialog_answer_simple

    override fun initView(view: View) {
        // A null or empty title falls back to 提现概率.
        view.findViewById<TextView>(R.id.dialogTitleTv).text = if (title.isNullOrEmpty()) "提现概率" else title
        // A null bean shows null for both the money and the probability in this text.
        view.findViewById<TextView>(R.id.dialogMsgTv).text = "提现" + bean?.money + "元的成功率：" + bean?.probability + "%"
        view.findViewById<TextView>(R.id.dialogOkTv).apply {
            text = "去提现"
            setOnClickListener { select(1) }
        }
        view.findViewById<TextView>(R.id.dialogOtherTv).apply {
            visibility = View.VISIBLE
            text = "继续答题"
            setOnClickListener { select(2) }
        }
    }

    private fun select(type: Int) {
        // Set before dismissing, so onDismiss sees it whenever it runs and skips onClosed.
        selected = true
        dismissAllowingStateLoss()
        listener?.onSelected(type)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!selected) listener?.onClosed()
    }

    companion object {
        @JvmStatic
        fun newInstance() = WithdrawalResultDialogFragment()
    }
}
