package com.garrilix.common.helper.txauth

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.event.AdEvent
import com.garrilix.common.helper.ToastHelper
import unnamed.PhoneVerifyHelper

/**
 * The answer page's form of [TxUpgradeHelper]. Codes: 1 paid (UserWithdrawResultBean), 2 the phone
 * needs its check (the caller asks READ_PHONE_STATE, then [startAuth]), 3 the one-click check
 * failed: SMS check (then [onUserVerified]), 4 an Alipay account must be bound (the
 * UserUpgradeBean; [submitWithdraw] binds and withdraws).
 */
class TxDTUpgradeHelper(activity: FragmentActivity) : TxUpgradeHelper(activity) {
    override val target = "TxDTUpgradeHelper"

    fun startUpgrade(bean: UserUpgradeBean?) = startWithdraw(bean)

    fun submitWithdraw() = showUpgrade()

    fun onWxCode(code: String?) = handleWxCode(code)

    fun onUserVerified() = refresh()

    /** The one-click phone check; its pass comes back as UserVerityEvent(POS_INTER_FULL). */
    fun startAuth() {
        PhoneVerifyHelper.get().verify(activity, AdEvent.POS_INTER_FULL) { report(3, null) }
    }

    override fun onNeedPhoneCheck() = report(2, null)

    override fun onAlipayBound() {}

    override fun onRefused(message: String?) {
        ToastHelper.showToast(message)
    }
}
