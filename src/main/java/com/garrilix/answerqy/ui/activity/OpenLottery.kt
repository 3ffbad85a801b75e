/*
 * No-argument callback that navigates to the /app/LotteryActivity route on invoke.
 */
package com.garrilix.answerqy.ui.activity

import unnamed.RouteNavigator

internal object OpenLottery : ()->Unit{
    override fun invoke() {
        RouteNavigator.navigate("/app/LotteryActivity")
    }
}
