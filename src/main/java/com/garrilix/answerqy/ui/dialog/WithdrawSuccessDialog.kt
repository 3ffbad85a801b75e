/*
 * Shows a centered withdrawal success popup with a bottom feed ad, styled for WeChat when channel
 * is 1 and for Alipay otherwise, with a button image chosen by actionType. The companion's show
 * builds it at full screen width and displays it. onCreate binds the layout, normalizes the
 * amount, fills the views, and then styles the amount one character at a time. Both click handlers
 * dismiss the popup before passing a Boolean to closeListener.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogWithdrawSuccessBinding
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.text.RoundedColorSpan
import com.lxj.xpopup.core.BasePopupView
import unnamed.CalendarReminderManager
import unnamed.DensityUtils
import unnamed.ScreenUtils
import unnamed.XPopupHelper

@SuppressLint("ViewConstructor")
class WithdrawSuccessDialog(
    mActivity: Activity,
    private var amount: String?,
    private val actionType: Int,
    private val channel: Int,
    private val closeListener: (Boolean) -> Unit
) : BaseCenterPopup(mActivity) {
    /**
     * Kept as a field because the constructor parameter is not visible inside ClickHandler, which
     * needs the Activity for the reminder check.
     */
    private val hostActivity = mActivity
    /**
     * Null until onCreate binds popupImplView; every use goes through ?. so that earlier calls do
     * nothing.
     */
    private var binding: DialogWithdrawSuccessBinding? = null

    inner class ClickHandler {
        /**
         * Dismisses first, then reports. For example, actionType 0 with no reminders gives true,
         * while actionType 2 gives false without checking reminders.
         */
        fun onConfirmClick() {
            dismiss()
            if (actionType == 0) {
                // closeListener gets true only when actionType is 0 and hasReminders returns
                // false. Every other confirm or close path passes false.
                if (!CalendarReminderManager.hasReminders(hostActivity)) {
                    closeListener(true)
                } else {
                    closeListener(false)
                }
            } else {
                closeListener(false)
            }
        }

        fun onCloseClick() {
            dismiss()
            closeListener(false)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success
    }

    override fun onCreate() {
        super.onCreate()
        // Binding has to happen first, because the ad container and all later view setup read it.
        binding = DataBindingUtil.bind(popupImplView)
        // Only the exact string "0" becomes "0.00". Null, "0.0" and every other value pass through
        // unchanged, and the result feeds both the HTML tip and applyMoneyStyle.
        if (TextUtils.equals(amount, "0")) {
            amount = "0.00"
        }
        // 加载底部广告
        loadFeedAd(
            binding?.adContainer,
            BottomADParam(true, "答题首页支付宝提现成功弹窗底部", "")
        )
        binding?.let { vb ->
            vb.clickHandler = ClickHandler()
            // Any value other than 1, including 0 or a negative number, falls through to the
            // Alipay background, text, color and icon.
            if (channel == 1) {
                vb.bgView.setBackgroundResource(R.drawable.bg_wechat_withdraw)
                vb.tvMoneyTipTwo.text =
                    "请至微信余额查看，1小时内到账"
                vb.tvWithdrawType.text = "微信提现"
                vb.tvWithdrawType.setTextColor(
                    vb.tvWithdrawType.context.getColor(R.color.color_2FC422)
                )
                vb.iconView.setImageResource(R.drawable.icon_withdraw_wechat)
            } else {
                vb.bgView.setBackgroundResource(R.drawable.bg_alipay_withdraw)
                vb.tvMoneyTipTwo.text =
                    "请至支付宝余额查看，1小时内到账"
                vb.tvWithdrawType.text = "支付宝提现"
                vb.tvWithdrawType.setTextColor(
                    vb.tvWithdrawType.context.getColor(R.color.color_1A8EFB)
                )
                vb.iconView.setImageResource(R.drawable.icon_withdraw_alipay)
            }
            vb.tvMoneyTip.text = Html.fromHtml(
                "恭喜成功提现<font color='#FEDC32'>$amount" + "元</font>",
                Html.FROM_HTML_MODE_LEGACY
            )
            // Values 1 to 4 each pick their own image; 0 and any unlisted value get the else
            // image.
            vb.btnImage.setImageResource(
                when (actionType) {
                    1 -> R.drawable.btn_tomorrow_take
                    2 -> R.drawable.btn_take_more
                    3 -> R.mipmap.btn_continue_upgrade
                    4 -> R.mipmap.btn_continue_earn
                    else -> R.drawable.btn_alert_tomorrow
                }
            )
        }

        // Runs after the binding block. If binding is null, the spannable is still built but is
        // never shown.
        applyMoneyStyle()
    }

    private fun applyMoneyStyle() {
        // orEmpty turns a null amount into an empty string, so the loop below runs zero times.
        val spannable = SpannableString(amount.orEmpty())
        val length = spannable.length

        // Converted from dp once here and shared by every span.
        val color = context.getColor(if (channel == 1) R.color.color_22AC1A else R.color.color_0077E6)
        val paddingH = DensityUtils.dp2px(24)
        val paddingV = DensityUtils.dp2px(4)
        val radius = DensityUtils.dp2px(3)

        for (i in 0 until length) {
            // Each character that is not a dot gets its own rounded box. For example, "12.50" gets
            // spans at indexes 0, 1, 3 and 4, and the dot stays plain.
            if (spannable[i] != '.') {
                spannable.setSpan(
                    RoundedColorSpan(color, radius, paddingH = paddingH, paddingV = paddingV),
                    i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding?.tvAmount?.text = spannable
    }

    companion object {
        fun show(
            mActivity: Activity,
            amount: String?,
            actionType: Int,
            channel: Int,
            closeListener: (Boolean) -> Unit
        ) {
            val builder = XPopupHelper.builder(mActivity)
            builder.popupWidth(ScreenUtils.getScreenWidth(mActivity))
            // The trailing lambda forwards the Boolean to the caller's closeListener unchanged.
            val dialog = WithdrawSuccessDialog(
                mActivity,
                amount,
                actionType,
                channel
            ) { success ->
                closeListener(success)
            }
            // Hands the dialog to the builder that holds the width setting before show is called.
            builder.asCustom(dialog)
            dialog.show()
            onDialogShow(dialog)
        }

        private fun onDialogShow(dialog: BasePopupView) {
        }
    }
}
