/*
 * New-user red pack dialog. The amount comes from AppConfig's user data when the view is built,
 * and the take button asks the server to credit it. Success and failure both close the dialog, so
 * each showing allows one attempt. Every dismissal is reported to the DismissCallback.
 */
package com.quateto.shenguanji.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R
import unnamed.AppConfig
import unnamed.DismissCallback
import unnamed.ToastUtil

/** The new user's red pack (its amount from the config's user data); taking it asks the server. */
class UserNewRedDialog : BaseDialogFragment() {
    private var callback: DismissCallback? = null

    fun setDismissCallback(callback: DismissCallback?) {
        this.callback = callback
    }

    /**
     * Exposes the base class's isShowing to callers.
     */
    fun isDialogShowing() = isShowing

    override fun getLayoutId() = R.layout.dialog_user_new_red

    override fun initView(view: View) {
        // With no user data or no money, the label reads only ¥.
        view.findViewById<TextView>(R.id.new_red_money).text = "¥" + AppConfig.instance.userData?.money.orEmpty()
        view.findViewById<View>(R.id.new_red_take).setOnClickListener {
            NetRequest.with(this).newUserRed(RequestCallback({ red ->
                ToastUtil.show("新人红包 ¥${red.red} 已到账")
                dismissAllowingStateLoss()
            }, { _, message ->
                ToastUtil.show(message)
                // Closing on failure as well means a failed claim cannot be retried from this
                // instance.
                dismissAllowingStateLoss()
            }))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance() = UserNewRedDialog()
    }
}
