package unnamed

import android.view.View

private const val CLICK_INTERVAL_MS = 500L

/** A click listener that drops a second click within half a second. */
fun View.setOnViewClick(block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = android.os.SystemClock.uptimeMillis()
        if (now - last >= CLICK_INTERVAL_MS) {
            last = now
            block(it)
        }
    }
}
