package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetRequest
import com.garrilix.common.network.RequestCallback
import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import unnamed.AlipayCallback
import unnamed.AlipayHelper

/**
 * The Alipay red pack of an RTA target user: the button binds this device's Alipay account, then asks
 * the server to pay it there; on success [onBound] (the account is bound now) and [onMoney] with the amount run, a
 * refusal is shown as a toast. Closing runs [onClose].
 */
@SuppressLint("ViewConstructor")
class HomeRtaWithdrawDialog(
    private val activity: Activity,
    private val onMoney: (String?) -> Unit,
    private val onBound: () -> Unit,
    private val onClose: () -> Unit
) : BaseCenterPopup(activity) {

    override fun getImplLayoutId() = R.layout.dialog_home_rta_withdraw

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = "支付宝专属红包"
        findViewById<TextView>(R.id.tv_msg).text = "现金红包可立即提现到支付宝"
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            AlipayHelper(activity, object : AlipayCallback {
                override fun onAlipayBindSuccess() = withdraw()
                override fun onAlipayBindFailed(msg: String?) = ToastHelper.showToast(msg)
            }).bindAlipay()
        }
        findViewById<TextView>(R.id.tv_other).setOnClickListener { dismiss(); onClose() }
    }

    private fun withdraw() {
        NetRequest.with(this).post("rta/withdraw", null, JsonObject::class.java, RequestCallback<JsonObject>({
            dismiss()
            onBound()
            onMoney(it.get("money")?.asString)
        }, { _, msg -> ToastHelper.showToast(msg) }))
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, onMoney: (String?) -> Unit, onBound: () -> Unit, onClose: () -> Unit) {
            XPopup.Builder(activity).asCustom(HomeRtaWithdrawDialog(activity, onMoney, onBound, onClose)).show()
        }
    }
}
