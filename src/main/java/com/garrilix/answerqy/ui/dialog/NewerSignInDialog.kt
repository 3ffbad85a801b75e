/*
 * Lists every sign-in day from the bean with its money and state, then finds today's unsigned day.
 * The button hands that day to onPick; the other button closes and runs onClosed.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.SignInDataHomeBean

/**
 * The daily sign-in withdrawals, one line a day; the button picks today's unsigned one for
 * [onPick]. [onClosed] runs when it is closed without a pick.
 */
@SuppressLint("ViewConstructor")
class NewerSignInDialog(
    activity: Activity,
    private val data: SignInDataHomeBean,
    private val onPick: (SignInDataHomeBean.DailyGold) -> Unit,
    private val onClosed: () -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_newer_sign_in

    override fun onCreate() {
        super.onCreate()
        // A null daily_gold list gives an empty text and a disabled button.
        val days = data.daily_gold.orEmpty()
        findViewById<TextView>(R.id.tv_title).text = "每日签到提现"
        // The signed check comes first, so a day that is today but already withdrawn reads "已提现"
        // and not "今天".
        findViewById<TextView>(R.id.tv_msg).text = days.joinToString("\n") {
            "第${it.day}天  ${it.money}元  " + if (it.is_signed() == 1) "已提现" else if (it.is_today() == true) "今天" else ""
        }
        // Only the first day that is both today and not signed counts. If there is none, today
        // stays null.
        val today = days.firstOrNull { it.is_today() == true && it.is_signed() != 1 }
        findViewById<TextView>(R.id.tv_ok).apply {
            isEnabled = today != null
            // Relies on the disabled state set above to keep a null today from reaching onPick.
            // The dialog is dismissed before onPick runs.
            setOnClickListener { dismiss(); onPick(today!!) }
        }
        findViewById<TextView>(R.id.tv_other).setOnClickListener { dismiss(); onClosed() }
    }
}
