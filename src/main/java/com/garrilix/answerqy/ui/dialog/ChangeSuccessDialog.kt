/*
 * Shows a confirmation popup as wide as the screen, dimming the window behind it at 0.7. It binds
 * its content view only to hook the close icon, which dismisses the popup through
 * `ChangeSuccessCloseClick`. When shown, it stretches the content height past the screen. The
 * class is open for subclasses to reuse this setup.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogChangeSuccessBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.JlApp
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
open class ChangeSuccessDialog(activity: Activity) : BaseCenterPopup(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_change_success
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(JlApp.mApp)
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        dialog?.let {
            // The `!!` requires the dialog window and its attributes to exist whenever `dialog` is
            // non-null. The attributes are copied, changed and reassigned so the dim amount takes
            // effect.
            val attr = it.window?.attributes!!
            attr.dimAmount = 0.7f
            it.window?.attributes = attr
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        DataBindingUtil.bind<DialogChangeSuccessBinding>(contentView)?.apply {
            closeIv.setOnClickListener(ChangeSuccessCloseClick {
                dismiss()
            })
        }

    }

    override fun onShow() {
        super.onShow()
        popupContentView.let { view ->
            view.updateLayoutParams {
                // Sets the height to the screen height plus 100 pixels, so the content overflows
                // the visible screen.
                height=  ScreenUtils.getScreenHeight(JlApp.mApp)+100
            }
        }
    }
}
