/*
 * Shows a centred popup that displays an amount and three buttons, and reports which button was
 * pressed by passing 0, 1 or 2 to the callback. onCreate dims the window behind it and wires the
 * buttons through data binding. onShow then stretches the content view taller than the screen.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogAliPayBindBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.BaseApplication
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class AliPayBindDialog(
    activity: Activity,
    private val money: Float,
    private val bound: Boolean,
    private val callback: (Int) -> Unit
) :
    BaseCenterPopup(activity) {
    override fun getImplLayoutId() = R.layout.dialog_ali_pay_bind
    /**
     * The popup may be as wide as the full screen.
     */
    override fun getMaxWidth() = ScreenUtils.getScreenWidth(BaseApplication.instance)

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        if (dialog != null) {
            dialog?.window?.attributes!!.apply {
                dimAmount = 0.7f
                // The attributes object is assigned back because editing it alone does not make
                // the window apply the new dim amount.
                dialog?.window?.attributes = this
            }

            // dimAmount has an effect only while FLAG_DIM_BEHIND is set.
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        DataBindingUtil.bind<DialogAliPayBindBinding>(popupImplView)?.apply {
            // A Float prints with a decimal point, so 10f shows as "10.0".
            moneyTv.text = money.toString()
            button1.setOnClickListener(AliPayBindCloseClick {
                callback(0)
                // When bound is true, button 1 reports 0 and the popup stays open.
                if (!bound) {
                    dismiss()
                }
            })
            button2.setOnClickListener(AliPayBindUpgradeClick {
                // Buttons 2 and 3 close the popup before reporting, while button 1 reports first.
                dismiss()
                callback(1)
            })
            button3.setOnClickListener(AliPayBindWithdrawClick {
                dismiss()
                callback(2)
            })
        }
    }

    override fun onShow() {
        super.onShow()
        val layoutParams: ViewGroup.LayoutParams = popupContentView.layoutParams
        // The height is 100 pixels more than the screen height, for example 1920 becomes 2020.
        layoutParams.height = ScreenUtils.getScreenHeight(BaseApplication.instance) + 100
        popupContentView.layoutParams = layoutParams
    }
}
