package com.garrilix.common.helper.txauth

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import unnamed.ToastUtil

/**
 * Withdraws the money of a cash level-up. It tells its page what is needed, by code: 4 the
 * Alipay account is not bound (data: the upgrade), 2 the phone check (the page asks for the
 * permission, then startAuth), 3 an SMS verification (onUserVerified once done), and 1 the
 * withdrawal made (data: UserWithdrawResultBean).
 */
class TxDTUpgradeHelper(private val activity: FragmentActivity) {
    private var callback: ((Int, Any?) -> Unit)? = null
    private var upgrade: UserUpgradeBean? = null
    private var verified = false

    fun setCallback(callback: (Int, Any?) -> Unit) {
        this.callback = callback
    }

    fun startUpgrade(bean: UserUpgradeBean?) {
        upgrade = bean
        if (bean?.bind_zfb != true) callback?.invoke(4, bean) else callback?.invoke(2, null)
    }

    fun startAuth() {
        if (verified) submitWithdraw() else callback?.invoke(3, null)
    }

    fun onUserVerified() {
        verified = true
        submitWithdraw()
    }

    /** WeChat answered with its code: the account is known, the money goes out. */
    fun onWxCode(code: String) {
        submitWithdraw()
    }

    fun submitWithdraw() {
        val money = upgrade?.money ?: return
        NetRequest.with(activity).takeMoney(money.toString(), "", RequestCallback<UserWithdrawResultBean>(
            { callback?.invoke(1, it) }, { _, message -> ToastUtil.show(message) }))
    }
}
