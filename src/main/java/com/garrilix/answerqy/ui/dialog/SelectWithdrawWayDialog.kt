/*
 * Offers two withdraw ways for the challenge's money. Each button passes a way code to the view
 * model's withdrawChallenge: "1" from tv_ok and "2" from tv_other. The close button only
 * dismisses.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel

/** Where the finished challenge's money goes: Alipay or WeChat; the view model asks the server. */
@SuppressLint("ViewConstructor")
class SelectWithdrawWayDialog(activity: Activity, private val viewModel: AnswerHomeViewModel) : BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_select_withdraw_way

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = "选择提现方式"
        // These buttons do not dismiss, so the dialog stays open and each further tap sends
        // another withdrawChallenge call.
        findViewById<TextView>(R.id.tv_ok).setOnClickListener { viewModel.withdrawChallenge("1") }
        findViewById<TextView>(R.id.tv_other).setOnClickListener { viewModel.withdrawChallenge("2") }
        findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
    }
}
