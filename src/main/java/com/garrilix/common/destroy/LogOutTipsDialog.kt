/*
 * Warning popup shown before a deletion request. show() builds an XPopup confirm dialog with a
 * custom layout and the warning text. Only confirm runs the callback, after dismissing.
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
class LogOutTipsDialog(context: FragmentActivity,
                       private val confirmCallback: () -> Unit
                      ):CenterPopupView(context){

    override fun show(): BasePopupView {
        // Default builder, so back press and outside touch can close it without running the
        // callback.
        val builder = XPopup.Builder(context)

        val dialog = builder.asConfirm(
            "注销账号", "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。",
            "", "", object : OnConfirmListener {
                override fun onConfirm() {
                    dismiss()
                    confirmCallback()
                }
            },
            null, false, R.layout.dialog_log_out_tips
        )

        return dialog.show()


    }
}
