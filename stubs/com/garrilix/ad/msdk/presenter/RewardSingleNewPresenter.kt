// Stand-in for the ad SDK's single reward video: plays each video as watched to the end, then reports success.
package com.garrilix.ad.msdk.presenter

import android.app.Activity

class RewardSingleNewPresenter private constructor() {

    abstract class RewardListener {
        open fun success() {}
        open fun onFailed() {}
    }

    fun setAutoPlay(autoPlay: Boolean) {}

    fun showRewardVideo(activity: Activity?, scene: String, listener: RewardListener) {
        AdStandIn.play({}, { listener.success() })
    }

    companion object {
        private val instance = RewardSingleNewPresenter()

        @JvmStatic
        fun getInstance(activity: Activity?) = instance
    }
}
