package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/** Sharing to WeChat from the bound activity (weakly held); showTip: whether a share shows a tip. */
class ShareHelper private constructor() {
    private var activity: WeakReference<Activity>? = null
    private var showTip = false

    fun bindActivity(activity: Activity, showTip: Boolean) {
        this.activity = WeakReference(activity)
        this.showTip = showTip
    }

    fun register(activity: Activity) = bindActivity(activity, showTip)

    companion object {
        @JvmStatic
        val instance = ShareHelper()
    }
}
