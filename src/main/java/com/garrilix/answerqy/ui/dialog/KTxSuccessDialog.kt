/*
 * Shows a centered popup after a withdrawal succeeds, filling its badge, amount, wallet hint and
 * follow-up task text from the optional withdrawal result. onCreate looks up the views, fills them
 * only when a result was given, and then wires the close and submit buttons. Each button passes a
 * code to the callback before dismissing: 0 for close, 1 for submit.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.UserWithdrawResultBean

/**
 * 自定义提现成功的对话框
 * 上方徽章，中间为提现金额，下面为提现的描述提醒
 */
@SuppressLint("ViewConstructor")
class KTxSuccessDialog(
    activity: Activity,
    private val withdrawResult: UserWithdrawResultBean?,
    private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {
    override fun getImplLayoutId() = R.layout.dialog_tx_success_new_k

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val titleTv: TextView = findViewById(R.id.titleTv)
        val setMoneyTv: TextView = findViewById(R.id.moneyTv)
        val targetTv: TextView = findViewById(R.id.targetTv)

        val tipsTv: TextView = findViewById(R.id.tipsTv)
        val desTv: TextView = findViewById(R.id.desTv)

        val topIv: ImageView = findViewById(R.id.topIv)
        val result = this.withdrawResult
        // With a null result the views keep the layout's own content, but the buttons below are
        // still wired.
        if (result != null) {
            titleTv.text = "提现已到账"
            // txType 1 selects the first icon and wallet name; any other value selects the second.
            topIv.setImageResource(
                if (result.txType == 1)
                    R.mipmap.dialog_icon_wechat_top
                else
                    R.mipmap.icon_zhifubao_156
            )
            desTv.text = "请至" +
                    (if (result.txType == 1)
                        "微信"
                    else
                        "支付宝")+"余额查看，1小时到账"
            // The amount is appended unformatted after a plus sign, so a money of 5 shows "+5".
            setMoneyTv.text = "+"+result.money

            // TextUtils.isEmpty is also true for null, so a missing tip falls back to the all-done
            // text.
            if(!TextUtils.isEmpty(result.withdraw_tips)){
                tipsTv.text = "收到一个新的提现任务"
                targetTv.text = result.withdraw_tips
            }else{
                tipsTv.text = "提现任务"
                targetTv.text = "已全部完成"
            }
        }

        // The buttons are looked up as nullable, so a layout without them just skips the listener.
        val closeBt: ImageView? = findViewById(R.id.close_btn)
        closeBt?.setOnClickListener(KTxSuccessCloseClick {
            callback.invoke(0)
            dismiss()
        })

        val submitIv: ImageView? = findViewById(R.id.submitIv)
        submitIv?.setOnClickListener(KTxSuccessSubmitClick {
            callback.invoke(1)
            dismiss()
        })
    }
}
