package com.garrilix.answerqy.ui.activity

import android.view.View
import androidx.lifecycle.Observer
import com.garrilix.answerqy.ui.dialog.TargetWithdrawDialog
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog
import com.garrilix.common.bean.RtaIsTargetBean
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AppConfig

internal class RtaTargetObserver(private val activity: AnswerHomeActivity) : Observer<RtaIsTargetBean> {

    override fun onChanged(bean: RtaIsTargetBean?) {
        // Stop after destruction, since the dialogs below need a live activity.
        if (activity.isDestroyed) {
            return
        }
        if (bean?.is_rta_target == true) {
            // Only 1 (the popup chain) and 2 (the entry) lead anywhere; any other value does nothing.
            when (activity.rtaCheckFor) {
                1 -> {
                    TargetWithdrawDialog.show(activity, { mMoney ->
                        WithdrawSuccessDialog.show(activity, mMoney, 4, 0, closeListener = {
                            activity.handleHomeFlow()
                        })
                    }, {
                        // On this branch, rtaCheckFor moves to 2 and the RTA status is asked again
                        // (its answer shows the entry) before the reward-failure path runs.
                        activity.rtaCheckFor = 2
                        activity.mViewModel.refresh()
                        activity.handleHomeFlow()
                    })
                    activity.rtaCheckFor = -1
                }

                // The entry stays hidden while the config's isRta_is_tx flag is set.
                2 -> {
                    activity.mDatabind.gpAlipayMoneyEntry.visibility =
                        if (AppConfig.mAppConfigBean.isRta_is_tx) View.GONE else View.VISIBLE
                    activity.rtaCheckFor = -1
                }
            }
        } else {
            // Non-target results treat 1 as a failed reward and hide the entry for 2.
            when (activity.rtaCheckFor) {
                1 -> {
                    activity.handleHomeFlow()
                }

                2 -> {
                    activity.mDatabind.gpAlipayMoneyEntry.gone()
                }
            }
        }
    }
}
