package unnamed

import com.garrilix.common.app.CommonApp

/** dp to pixels on the app's screen. */
object DensityUtils {
    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * CommonApp.appContext.resources.displayMetrics.density + 0.5f).toInt()
}
