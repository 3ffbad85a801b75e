/*
 * Final confirmation popup after a successful deletion. show() is overridden to build and show an
 * XPopup confirm dialog with a custom layout. Its confirm dismisses and then runs the caller's
 * callback.
 */
package com.garrilix.common.destroy

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.OnConfirmListener

@SuppressLint("ViewConstructor")
class LogOutSuccessDialog(context: FragmentActivity,
                          private val confirmCallback: () -> Unit
):CenterPopupView(context){

    override fun show(): BasePopupView {
        // Back press and outside touch are disabled, so the confirm button is the only exit.
        val builder = XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)

        val dialog = builder.asConfirm(
            "注销成功", "","", "",
            object : OnConfirmListener {
                override fun onConfirm() {
                    dismiss()
                    confirmCallback()
                }
            },
            null, true, R.layout.dialog_log_out_success
        )

        // Returns the built dialog's view, not this instance.
        return dialog.show()


    }
}
