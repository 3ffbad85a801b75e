package com.garrilix.answerqy.ui.dialog

import android.app.Activity

/** The RTA target's red pack offered by the home flow: the Alipay red pack dialog, without a bind callback. */
object TargetWithdrawDialog {
    @JvmStatic
    fun show(activity: Activity, onMoney: (String?) -> Unit, onClose: () -> Unit) = HomeRtaWithdrawDialog.show(activity, onMoney, {}, onClose)
}
