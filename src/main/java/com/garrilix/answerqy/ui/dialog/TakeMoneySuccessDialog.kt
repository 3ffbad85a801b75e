package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup

/**
 * The level-up reward of [money] yuan: [onResult] gets true to withdraw it, false to give it up.
 */
@SuppressLint("ViewConstructor")
class TakeMoneySuccessDialog(
    activity: Activity,
    private val money: String,
    private val onResult: (Boolean) -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_take_money_success

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_money).text = "恭喜获得${money}元"
        findViewById<TextView>(R.id.tv_ok).setOnClickListener { dismiss(); onResult(true) }
        findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss(); onResult(false) }
    }
}
