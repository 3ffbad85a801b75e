package unnamed

import android.app.Activity
import android.os.SystemClock

/** The double back press: true for a second press within two seconds of the first. */
object BackPressHelper {
    private const val INTERVAL_MS = 2000L
    private var lastPress = 0L

    @JvmStatic
    fun isBackHandled(activity: Activity): Boolean {
        val now = SystemClock.uptimeMillis()
        val second = lastPress != 0L && now - lastPress <= INTERVAL_MS
        lastPress = if (second) 0L else now
        return second
    }
}
