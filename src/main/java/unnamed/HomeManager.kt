/*
 * Process-wide holder of the answer home activity: attach records it, reset forgets it, and
 * current returns it.
 */
package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/** The answer home currently shown. */
class HomeManager private constructor() {
    /**
     * Held weakly, so once the activity is collected, current returns null.
     */
    private var home: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        home = WeakReference(activity)
    }

    fun reset() {
        home = null
    }

    fun current(): Activity? = home?.get()

    companion object {
        private val instance = HomeManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
