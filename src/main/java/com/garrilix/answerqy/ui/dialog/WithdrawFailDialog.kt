/*
 * Shows a popup saying a payout failed because no account is bound, with a bottom feed ad.
 * withdrawType 2 picks one set of tip, title and top icon, and any other value picks the other
 * set. Confirm dismisses the popup and passes withdrawType to bindListener; close dismisses it and
 * calls closeListener.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogWithdrawFailBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.BottomADParam

/**
 * 提现失败弹窗
 */
@SuppressLint("ViewConstructor")
class WithdrawFailDialog(
    activity: Activity,
    text: String?,
    private val withdrawType: Int,//2-支付宝 其他-微信
    private val bindListener: (Int) -> Unit,
    private val closeListener: () -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Null until onCreate binds the inflated view.
     */
    private var binding: DialogWithdrawFailBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_fail
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        loadFeedAd(binding?.flContainer, BottomADParam(true, "签到打款失败弹窗底部", ""))

        binding?.let {
            it.clickHandler = ClickHandler()
            // The tip, title and icon all test the same withdrawType == 2 condition, so they
            // always show the same variant.
            it.tvTip.text = if (withdrawType == 2) "你的账号当前还未绑定支付宝，绑定成功后方可提现~" else "你的账号当前还未绑定微信，绑定成功后方可提现~"
            it.tvTitle.text = if (withdrawType == 2) "支付宝打款失败" else "微信打款失败"
            it.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, if (withdrawType == 2) R.mipmap.icon_zhifubao_156 else R.mipmap.icon_weixin_156, 0, 0)
        }
    }

    inner class ClickHandler {
        fun onConfirmClick() {
            dismiss()
            // Hands back the withdrawType the dialog was built with, so the caller knows which
            // variant was shown.
            bindListener.invoke(withdrawType)
        }

        fun onCloseClick() {
            dismiss()
            closeListener.invoke()
        }
    }
}
