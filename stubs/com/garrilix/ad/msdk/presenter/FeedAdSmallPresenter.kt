// Stand-in for the ad SDK's small feed ad: shows a plain ad panel in the given container.
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout

class FeedAdSmallPresenter(private val activity: Activity) {
    private var tag: String? = null

    fun configure(count: Int, tag: String?) {
        this.tag = tag
    }

    fun setClosable(closable: Boolean) {}

    fun showIn(container: FrameLayout, activity: Activity) {
        AdStandIn.showIn(container, activity, tag ?: "信息流广告")
    }
}
