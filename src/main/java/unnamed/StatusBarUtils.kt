package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

/** The status bar of an activity: transparent over the content, dark icons, and its height. */
object StatusBarUtils {
    /** Lets the content draw under a transparent status bar. */
    @JvmStatic
    fun setTransparent(activity: Activity?) {
        val window = activity?.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** Dark status-bar icons, for light pages. */
    @JvmStatic
    fun setDarkMode(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}

/** Gives a placeholder view the status bar's height. */
object StatusBarHelper {
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams?.apply { this.height = height }
    }
}
