/*
 * Two-button prompt: confirm and cancel each dismiss the dialog, then pass the choice to the
 * ActionCallback set through setActionCallback. With no callback set, both buttons only close it.
 */
package com.quateto.shenguanji.dialog

import android.view.View
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R
import unnamed.ActionCallback

/** Asks the user to bind WeChat: confirm or cancel, each closing the dialog. */
class BindWxDialog : BaseDialogFragment() {
    private var callback: ActionCallback? = null

    fun setActionCallback(callback: ActionCallback?) {
        this.callback = callback
    }

    override fun getLayoutId() = R.layout.dialog_bind_wx

    override fun initView(view: View) {
        view.findViewById<View>(R.id.bind_wx_confirm).setOnClickListener {
            // The dialog is dismissed before the callback runs, so whatever the callback opens
            // starts after this dialog is already closing.
            dismissAllowingStateLoss()
            callback?.onConfirm()
        }
        view.findViewById<View>(R.id.bind_wx_cancel).setOnClickListener {
            dismissAllowingStateLoss()
            callback?.onCancel()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = BindWxDialog()
    }
}
