/*
 * Handles taps on the home gold egg: while the home data's egg countdown is positive it only shows
 * a cooldown toast, otherwise it tracks the click and opens GetGoldEggDialog.
 */
package com.garrilix.answerqy.ui.activity

import android.view.View
import com.garrilix.answerqy.ui.dialog.GetGoldEggDialog
import com.garrilix.common.helper.ToastHelper
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.Analytics

internal class CrushEggClick (private val activity: AnswerHomeActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        // Missing home data counts as 0, so the dialog opens.
        val countDown = activity.homeBean?.egg_count_down_time ?: 0L
        if (countDown > 0L) {
            ToastHelper.showToast("冷却中，请稍后～～")
            return
        }
        Analytics.getInstance().track(activity, "home_jindan_click")
        GetGoldEggDialog.show(activity, { money ->
            activity.mDatabind.lavCruchEgg.gone()
            // A money of 0.3 is logged as "+0.3元".
            activity.logMoneySource(
                "+" + money + "元",
                AnswerHomeActivity.MoneySource.CRUSH_EGG
            )
        })
    }
}
