// Stand-in for the ad SDK's splash ad: shows a plain ad panel in the container, then closes it.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import unnamed.SplashCallback

class SplashAdPresenter(
    private val activity: Activity,
    private val container: FrameLayout,
    private val bottom: RelativeLayout,
    private val callback: SplashCallback,
    private val skip: TextView
) {
    fun loadAd() {
        AdStandIn.play({
            AdStandIn.showIn(container, activity, "开屏广告")
            bottom.visibility = View.VISIBLE
            skip.visibility = View.VISIBLE
            callback.onProgressDone()
        }, {
            container.removeAllViews()
            skip.visibility = View.GONE
            callback.onAdDismiss()
        })
    }

    fun onPause() {}

    fun onResume() {}

    fun onStop() {}
}
