package com.garrilix.common.web

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import unnamed.JsHbyListener

/**
 * The object a page's script reaches as window.android. Script calls arrive on the web view's
 * bridge thread and are handed to the listener on the main thread.
 */
class JsInteraction(private val activity: FragmentActivity) {
    private var listener: JsHbyListener? = null

    fun setJsHbyListener(listener: JsHbyListener?) {
        this.listener = listener
    }

    @JavascriptInterface
    fun callNative(data: String?) {
        activity.runOnUiThread {
            if (!activity.isFinishing && !activity.isDestroyed) listener?.onCallNative(data)
        }
    }
}
