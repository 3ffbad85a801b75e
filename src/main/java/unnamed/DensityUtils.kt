package unnamed

import com.garrilix.common.app.CommonApp

/** dp to pixels on the app's screen (dp2px, dp and dpToPx are the names the callers use). */
object DensityUtils {
    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * CommonApp.appContext.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)
}
