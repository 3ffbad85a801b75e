/*
 * Reads the screen size and the status-bar height in pixels from the context, and turns dp into px
 * two ways: dp2px(dp, context) truncates and dp2px(context, dp) rounds. For example, 3.3 dp at
 * density 1.5 is 4.95 px, which gives 4 and 5.
 */
package unnamed

import android.content.Context
import android.util.TypedValue

/** Screen sizes in px, and dp to px. */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun dp2px(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /** dp to px, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = Math.round(dp * context.resources.displayMetrics.density)

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
