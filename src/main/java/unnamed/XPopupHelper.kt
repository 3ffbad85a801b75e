package unnamed

import android.app.Activity
import com.lxj.xpopup.XPopup

/** The popup builder the dialogs' show helpers start from. */
object XPopupHelper {
    @JvmStatic
    fun builder(activity: Activity): XPopup.Builder = XPopup.Builder(activity)
}
