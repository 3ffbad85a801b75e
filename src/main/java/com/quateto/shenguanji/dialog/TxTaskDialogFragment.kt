/*
 * Withdrawal-task notice with a single button that closes it. The closing, whether from the button
 * or any other dismissal, is reported to OnFinish from onDismiss.
 */
package com.quateto.shenguanji.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R

/** The withdrawal task: how money is withdrawn; its closing is reported to OnFinish. */
class TxTaskDialogFragment : BaseDialogFragment() {
    fun interface OnFinish {
        fun onFinish()
    }

    private var onFinish: OnFinish? = null

    fun setOnFinish(onFinish: OnFinish?) {
        this.onFinish = onFinish
    }

    /** Shows the task; with fromAnswer the button leads back to answering. */
    fun show(manager: FragmentManager, tag: String?, fromAnswer: Boolean) {
        // The flag is kept in the fragment arguments, which the framework restores if the fragment
        // is recreated, unlike a plain field.
        arguments = android.os.Bundle().apply { putBoolean("fromAnswer", fromAnswer) }
        show(manager, tag)
    }

    override fun getLayoutId() = R.layout.dialog_answer_simple

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.dialogTitleTv).text = "提现任务"
        view.findViewById<TextView>(R.id.dialogMsgTv).text = "答对题目攒够提现金额，即可提现到账"
        view.findViewById<TextView>(R.id.dialogOkTv).apply {
            // Missing arguments or a missing flag count as false, which gives the text 知道了.
            text = if (arguments?.getBoolean("fromAnswer") == true) "继续答题" else "知道了"
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // There is only one outcome, so the callback carries no result code.
        onFinish?.onFinish()
    }

    companion object {
        @JvmStatic
        fun newInstance() = TxTaskDialogFragment()
    }
}
