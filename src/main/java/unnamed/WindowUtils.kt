package unnamed

import android.view.Window
import android.view.WindowManager

object WindowUtils {
    /** A web page's window: hardware-drawn, and resized above the keyboard so page inputs stay visible. */
    @JvmStatic
    fun setupWindow(window: Window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
