// Stand-in for the ad SDK's interstitial ad: reports each ad as loaded and shown, then closed.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.AdListener

/**
 * One shared instance; every show path reports load and show on the main thread, then close after
 * AdStandIn.SHOW_MILLIS, and displays nothing.
 */
class InterFullSinglePresenter private constructor() {
    private var activity: Activity? = null

    fun init(activity: Activity) {
        this.activity = activity
    }

    fun showAd(position: Int, listener: AdListener?, activity: Activity) {
        init(activity)
        AdStandIn.play({
            listener?.onAdLoad(position)
            listener?.onAdShow(position)
        }, { listener?.onAdClose(position) })
    }

    fun show(position: Int, listener: AdListener?, activity: Activity) = showAd(position, listener, activity)

    fun show(position: Int, activity: Activity) = showAd(position, null, activity)

    companion object {
        @JvmField
        val instance = InterFullSinglePresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = instance.also { it.init(activity) }

        @JvmStatic
        fun forActivity(activity: Activity) = getInstance(activity)

        @JvmStatic
        fun of(activity: Activity) = getInstance(activity)
    }
}
