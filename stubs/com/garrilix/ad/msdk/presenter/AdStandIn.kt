// Stand-in for the ad SDK's playback (no ad service here): every ad shows at once and closes after SHOW_MILLIS.
package com.garrilix.ad.msdk.presenter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

internal object AdStandIn {
    const val SHOW_MILLIS = 3000L

    private val main get() = Handler(Looper.getMainLooper())

    /** Runs shown now (on the main thread) and closed SHOW_MILLIS later. */
    fun play(shown: () -> Unit, closed: () -> Unit) {
        main.post(shown)
        main.postDelayed(closed, SHOW_MILLIS)
    }

    /** Puts a plain "广告" panel into the container. */
    fun showIn(container: FrameLayout, context: Context, label: String) {
        container.removeAllViews()
        container.addView(TextView(context).apply {
            text = label
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#5B6B7A"))
        }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
