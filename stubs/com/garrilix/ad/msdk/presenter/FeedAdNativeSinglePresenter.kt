// Stand-in for the ad SDK's native feed ad: shows a plain ad panel in the given container.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout

/**
 * One shared instance serves every activity; the stub keeps the title but never shows it, ignores
 * isDialog and did, and puts a fixed label into the container.
 */
class FeedAdNativeSinglePresenter private constructor() {
    private var activity: Activity? = null
    private var title = ""

    fun init(activity: Activity) {
        this.activity = activity
    }

    fun setParams(isDialog: Boolean, title: String, did: String) {
        this.title = title
    }

    fun configure(isDialog: Boolean, title: String, did: String) = setParams(isDialog, title, did)

    fun loadAd(isDialog: Boolean, title: String, did: String) = setParams(isDialog, title, did)

    fun loadAd(container: FrameLayout?, activity: Activity) {
        if (container != null) show(container, activity)
    }

    fun showAd(container: FrameLayout, activity: Activity) = show(container, activity)

    fun show(container: FrameLayout, activity: Activity) {
        init(activity)
        AdStandIn.showIn(container, activity, "信息流广告")
    }

    companion object {
        @JvmField
        val instance = FeedAdNativeSinglePresenter()

        val holder get() = Companion

        @JvmStatic
        fun getInstance(activity: Activity) = instance.also { it.init(activity) }

        @JvmStatic
        fun getOrCreate(activity: Activity) = getInstance(activity)
    }
}
