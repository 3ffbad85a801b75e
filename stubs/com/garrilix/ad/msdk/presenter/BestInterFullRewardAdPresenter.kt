// Stand-in for the ad SDK's reward video: plays each video as shown, watched to the end (reward earned) and closed.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.AdRequest

class BestInterFullRewardAdPresenter private constructor() {

    /** What a reward video reports; onAdReward means it was watched to the end. */
    interface Callback {
        fun onAdShown(adPosition: Int) {}
        fun onAdClicked(adPosition: Int) {}
        fun onAdError(adPosition: Int, msg: String) {}
        fun onAdReward(adPosition: Int) {}
        fun onAdClosed(adPosition: Int) {}
    }

    fun loadAd(activity: Activity, request: AdRequest?, callback: Callback?) {
        val position = request?.position ?: 0
        AdStandIn.play({ callback?.onAdShown(position) }, {
            callback?.onAdReward(position)
            callback?.onAdClosed(position)
        })
    }

    fun showAd(activity: Activity, request: AdRequest?, callback: Callback?) = loadAd(activity, request, callback)

    fun show(activity: Activity, request: AdRequest?, callback: Callback?) = loadAd(activity, request, callback)

    /** Plays a video that no page waits for. */
    fun show() {
        AdStandIn.play({}, {})
    }

    companion object {
        private val instance = BestInterFullRewardAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity?) = instance
    }
}
