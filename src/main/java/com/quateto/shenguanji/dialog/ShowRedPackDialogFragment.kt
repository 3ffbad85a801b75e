/*
 * Shows the received amount from the bean passed to show. Every dismissal, whether by its button
 * or otherwise, is reported to the DismissCallback from onDismiss.
 */
package com.quateto.shenguanji.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.RedPackageBean
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R
import unnamed.DismissCallback

/** The money of a received red pack; its dismissal is reported to the DismissCallback. */
class ShowRedPackDialogFragment : BaseDialogFragment() {
    private var redPackage: RedPackageBean? = null
    private var dismissCallback: DismissCallback? = null

    fun setDismissCallback(callback: DismissCallback?) {
        dismissCallback = callback
    }

    fun show(manager: FragmentManager, tag: String?, bean: RedPackageBean?) {
        // Kept in a field that initView reads when the view is built, so it has to be passed here
        // rather than set afterwards.
        redPackage = bean
        show(manager, tag)
    }

    override fun getLayoutId() = R.layout.dialog_answer_simple

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.dialogTitleTv).text = "恭喜获得"
        // With a null bean the safe call yields null, which concatenation turns into the text null
        // before 元.
        view.findViewById<TextView>(R.id.dialogMsgTv).text = redPackage?.red + "元"
        view.findViewById<TextView>(R.id.dialogOkTv).apply {
            text = "开心收下"
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after super.onDismiss, once for each dismissal.
        dismissCallback?.onDismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance() = ShowRedPackDialogFragment()
    }
}
