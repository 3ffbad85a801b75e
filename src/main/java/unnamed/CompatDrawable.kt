/*
 * Loads a drawable through AppCompat, resolving it against JlApp.mApp; the receiver Context is not
 * used.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.garrilix.common.app.JlApp

fun Context.getCompatDrawable(@DrawableRes resId: Int): Drawable? {
    return AppCompatResources.getDrawable(JlApp.mApp, resId)
}
