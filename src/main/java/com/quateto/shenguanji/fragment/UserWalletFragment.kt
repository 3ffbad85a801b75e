/*
 * Wallet page built in onCreateView. It has a row of fixed amount choices, a balance and tips
 * loaded from the server on every onResume, and a withdraw button. withdraw sends the checked
 * choice's tag as the amount; on success it toasts the server's tip and reloads the balance. The
 * history button replaces this page in R.id.content and adds the change to the back stack, so
 * going back returns here and resuming reloads the balance.
 */
package com.quateto.shenguanji.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import com.quateto.base.BaseFragment
import com.quateto.shenguanji.R
import unnamed.ToastUtil

/**
 * The wallet (in UserWalletActivity): the balance from the server, a withdrawal of the chosen
 * amount, and the withdrawal history (TxHistoryFragment, stacked over this page).
 */
class UserWalletFragment : BaseFragment() {
    private var moneyText: TextView? = null
    private var tipsText: TextView? = null
    private var amounts: RadioGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_user_wallet, container, false)
        moneyText = view.findViewById(R.id.wallet_money)
        tipsText = view.findViewById(R.id.wallet_tips)
        amounts = view.findViewById<RadioGroup>(R.id.wallet_amounts).apply {
            AMOUNTS.forEachIndexed { i, amount ->
                addView(RadioButton(context).apply {
                    // A generated id lets the RadioGroup track the checked button and lets
                    // checkedRadioButtonId point back to it.
                    id = View.generateViewId()
                    text = amount + "元"
                    // The amount string is kept as the tag and sent as it is, for example 1.00,
                    // without being parsed to a number.
                    tag = amount
                    // The first amount, 0.30, is checked by default.
                    isChecked = i == 0
                }, RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        view.findViewById<View>(R.id.wallet_back).setOnClickListener { activity?.finish() }
        view.findViewById<View>(R.id.wallet_withdraw).setOnClickListener { withdraw() }
        view.findViewById<View>(R.id.wallet_history).setOnClickListener {
            parentFragmentManager.beginTransaction().replace(R.id.content, TxHistoryFragment()).addToBackStack(null).commit()
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each resume, so the balance is fresh after returning from the history page
        // or from another screen.
        loadMoney()
    }

    private fun loadMoney() {
        NetRequest.with(this).walletInfo(RequestCallback({ bean ->
            moneyText?.text = bean.money
            tipsText?.text = "最低提现${bean.min_money}元，提现申请提交后1-3个工作日到账"
        }, { _, msg -> ToastUtil.show(msg) }))
    }

    private fun withdraw() {
        val group = amounts ?: return
        // Returns without a request if nothing is checked or the tag is not a String.
        val amount = group.findViewById<View>(group.checkedRadioButtonId)?.tag as? String ?: return
        NetRequest.with(this).withdraw(amount, RequestCallback({ result ->
            if (isFragmentInvalid()) return@RequestCallback
            // Falls back to a fixed message when the server sends no tip.
            ToastUtil.show(result.withdraw_tips ?: "提现申请已提交")
            loadMoney()
        }, { _, msg -> ToastUtil.show(msg) }))
    }

    companion object {
        private val AMOUNTS = arrayOf("0.30", "1.00", "5.00", "20.00")
    }
}
