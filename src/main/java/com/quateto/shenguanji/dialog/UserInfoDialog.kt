/*
 * Account dialog showing the user's name. The destroy button maps to ActionCallback.onConfirm and
 * the close button to onCancel. Both dismiss the dialog first and then call back.
 */
package com.quateto.shenguanji.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.quateto.base.BaseDialogFragment
import com.quateto.shenguanji.R
import unnamed.ActionCallback

/** The signed-in user's name, with account removal (confirm) and close (cancel). */
class UserInfoDialog : BaseDialogFragment() {
    private var callback: ActionCallback? = null
    private var uname: String? = null

    fun setActionCallback(callback: ActionCallback?) {
        this.callback = callback
    }

    /** json: the user's name. */
    fun show(manager: FragmentManager, json: String?, tag: String?) {
        // Held in a field for initView. Because of orEmpty, a null name shows as 昵称： followed by
        // nothing.
        uname = json
        show(manager, tag)
    }

    override fun getLayoutId() = R.layout.dialog_user_info

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.user_info_name).text = "昵称：" + uname.orEmpty()
        view.findViewById<View>(R.id.user_info_destroy).setOnClickListener {
            // The dialog removes nothing itself; the account action is left entirely to whatever
            // handles onConfirm.
            dismissAllowingStateLoss()
            callback?.onConfirm()
        }
        view.findViewById<View>(R.id.user_info_close).setOnClickListener {
            dismissAllowingStateLoss()
            callback?.onCancel()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = UserInfoDialog()
    }
}
