// Stand-in for the ad SDK's full-screen video ad: reports each ad as loaded and shown, then closed.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.garrilix.common.event.AdEvent
import unnamed.AdListener

class FullScreenPresenter private constructor() {

    fun showAd(activity: Activity, position: Int, listener: AdListener) {
        AdStandIn.play({
            listener.onAdLoad(position)
            listener.onAdShow(position)
            listener.onAdResult(position)
        }, { listener.onAdClose(AdEvent.AD_CLOSE) })
    }

    fun show(activity: Activity, position: Int, listener: AdListener) = showAd(activity, position, listener)

    companion object {
        private val instance = FullScreenPresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = instance
    }
}
