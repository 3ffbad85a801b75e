/*
 * Shows WithdrawSuccessDialog with the given money string, which may be null, and when that dialog
 * closes, hides ivAlipayMoneyEntry and then shows InterFullSinglePresenter with 1104 on the
 * activity.
 */
package com.garrilix.answerqy.ui.activity

import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog
import me.hgj.jetpackmvvm.ext.view.gone

internal class ShowAlipayMoneySuccess(private val activity: AnswerHomeActivity) : (String?)->Unit{

        override fun invoke(money: String?) {
            WithdrawSuccessDialog.show(activity, money, 4, 0, closeListener = {
                activity.mDatabind.ivAlipayMoneyEntry.gone()
                InterFullSinglePresenter.of(activity).show(1104, activity)
            })
        }
}
