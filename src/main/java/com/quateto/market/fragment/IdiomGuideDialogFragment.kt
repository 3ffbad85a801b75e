/*
 * Fills the shared simple answer dialog layout with a fixed title, message and button text. The
 * button closes the dialog with state loss allowed, so a tap after the host has saved its state
 * does not throw.
 */
package com.quateto.market.fragment

import android.view.View
import android.widget.TextView
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R

/** How to answer: pick the character the idiom misses. */
class IdiomGuideDialogFragment : BaseDialogFragment() {
    override fun getLayoutId() = R.layout.dialog_answer_simple

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.dialogTitleTv).text = "答题指引"
        view.findViewById<TextView>(R.id.dialogMsgTv).text = "成语中缺了一个字，从下面的字里选出它"
        view.findViewById<TextView>(R.id.dialogOkTv).apply {
            text = "知道了"
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = IdiomGuideDialogFragment()
    }
}
