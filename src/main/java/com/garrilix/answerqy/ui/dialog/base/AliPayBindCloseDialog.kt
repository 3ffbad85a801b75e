/*
 * Shows a centered popup with two buttons, and each one closes it and then passes 1 (btnBind) or 0
 * (btnCancel) to the callback. No callback is given to the base class for rewarded-video closes.
 * Creation dims the window behind the popup, binds the layout and wires the buttons. Before
 * showing, the content height is stretched past the screen height.
 */
package com.garrilix.answerqy.ui.dialog.base

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogAliPayBindCloseBinding
import com.garrilix.common.app.JlApp
import unnamed.ScreenUtils

/**
 * Closing the dialog reports a choice of 1 or 0 through callback.
 */
@SuppressLint("ViewConstructor")
class AliPayBindCloseDialog(activity: Activity, private var callback: ((Int) -> Unit)?) : BaseCenterPopup(activity, null) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ali_pay_bind_close
    }

    /**
     * The maximum width is the full screen width, so the popup can span edge to edge.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(JlApp.mApp)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            // The attributes are changed and then assigned back so the window applies them.
            // FLAG_DIM_BEHIND makes the 0.7 dim amount take effect.
            val attributes = dialog?.window?.attributes
            attributes!!.dimAmount = 0.7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val bind = DataBindingUtil.bind<DialogAliPayBindCloseBinding>(contentView)
        bind?.apply {
            btnBind.setOnClickListener {
                // The popup is dismissed before the callback runs, so the caller acts after the
                // popup starts closing.
                dismiss()
                callback!!.invoke(1)
            }
            btnCancel.setOnClickListener {
               dismiss()
                callback!!.invoke(0)
            }
        }
    }

    override fun beforeShow() {
        super.beforeShow()

        var param = popupContentView.getLayoutParams()
        // The height is 100 px more than the screen, so a 1920 px screen gives 2020 px.
        param.height = ScreenUtils.getScreenHeight(JlApp.mApp) + 100
        popupContentView.setLayoutParams(param)

    }

}
