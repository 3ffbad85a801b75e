package com.garrilix.common.helper.txauth

import android.app.Activity
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.UserWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import unnamed.AlipayCallback
import unnamed.AlipayHelper
import unnamed.WechatPresenter

/**
 * Withdrawal of a level's upgrade money (answer home). Results go to the callback by code:
 * 1 paid (UserWithdrawResultBean), 2 refused / ended, 3 the phone needs the SMS check (then
 * [onVerified]), 4 an Alipay account must be bound (the UserUpgradeBean; the caller offers it, and
 * [showUpgrade] binds and withdraws), 5 Alipay is now bound. An Alipay account that already belongs
 * to another user falls back to WeChat: its auth code comes back to [handleWxCode].
 */
open class TxUpgradeHelper(protected val activity: Activity) {
    private var callback: ((Int, Any?) -> Unit)? = null
    private var bean: UserUpgradeBean? = null
    private var channel = CHANNEL_ALIPAY

    /** The helper's name, which the WeChat answer (BindWxEvent.target) is addressed to. */
    protected open val target = "TxUpgradeHelper"

    fun setCallback(callback: (Int, Any?) -> Unit) {
        this.callback = callback
    }

    protected fun report(code: Int, value: Any?) {
        callback?.invoke(code, value)
    }

    fun startWithdraw(data: UserUpgradeBean?) {
        offer(data ?: return)
        submit()
    }

    /** Holds the offered upgrade money for [showUpgrade] and [refresh], without withdrawing it yet. */
    fun offer(data: UserUpgradeBean?) {
        bean = data
        channel = CHANNEL_ALIPAY
    }

    /** Binds Alipay where none is bound, then withdraws. */
    fun showUpgrade() {
        val b = bean ?: return
        if (b.bind_zfb) return submit()
        AlipayHelper(activity, object : AlipayCallback {
            override fun onAlipayBindSuccess() {
                bean?.bind_zfb = true
                onAlipayBound()
                submit()
            }

            override fun onAlipayBindFailed(msg: String?) {
                ToastHelper.showToast(msg)
                channel = CHANNEL_WECHAT
                WechatPresenter.sendAuth(activity, WechatPresenter.STATE_BIND + target)
            }
        }).bindAlipay()
    }

    /** Binds the WeChat account of the code, then withdraws to it. */
    fun handleWxCode(code: String?) {
        if (bean == null || code.isNullOrEmpty()) return
        channel = CHANNEL_WECHAT
        NetRequest.with(activity).bindWechat(code, RequestCallback({ submit() }, { _, message -> onRefused(message) }))
    }

    /** After the permission request: tries the pending withdrawal again. */
    fun refresh() {
        if (bean != null) submit()
    }

    /** The phone passed its check: withdraws. */
    fun onVerified() = refresh()

    protected fun submit() {
        val b = bean ?: return
        if (activity.isDestroyed) return
        NetRequest.with(activity).upgradeWithdraw(b.money.toString(), b.user_level, channel, RequestCallback({ result ->
            bean = null
            report(1, result)
        }, { code, message ->
            when (code) {
                ERROR_BIND_ALIPAY -> report(4, b)
                ERROR_BIND_WECHAT -> WechatPresenter.sendAuth(activity, WechatPresenter.STATE_BIND + target)
                ERROR_VERIFY_PHONE -> onNeedPhoneCheck()
                else -> onRefused(message)
            }
        }))
    }

    protected open fun onNeedPhoneCheck() = report(3, null)

    protected open fun onAlipayBound() = report(5, null)

    protected open fun onRefused(message: String?) {
        bean = null
        ToastHelper.showToast(message)
        report(2, null)
    }

    companion object {
        const val CHANNEL_ALIPAY = "zfb"
        const val CHANNEL_WECHAT = "wx"

        /** The server's answers: bind Alipay / bind WeChat / check the phone first. */
        const val ERROR_BIND_ALIPAY = 12053
        const val ERROR_BIND_WECHAT = 12054
        const val ERROR_VERIFY_PHONE = 12055
    }
}
