package unnamed

import android.view.View

object ViewUtils {
    /** Sets the view's layout height in pixels. */
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        val params = view.layoutParams ?: return
        params.height = height
        view.layoutParams = params
    }
}
