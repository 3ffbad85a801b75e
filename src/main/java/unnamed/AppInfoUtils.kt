/*
 * Reads the running app's icon and label through the package manager, catching every exception so
 * callers get null or an empty string instead of a crash.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import com.garrilix.common.app.JlApp

/**
 * 获取应用图标
 */
fun getAppIcon(): Drawable? {
    var appIcon: Drawable? = null
    try {
        val pm = JlApp.mApp.packageManager
        val applicationInfo = pm.getApplicationInfo(JlApp.mApp.packageName, 0)
        // Any lookup failure goes to the catch below and leaves appIcon as null.
        appIcon = applicationInfo.loadIcon(pm)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return appIcon
}

/**
 * 获取应用名称，context 为空或出错时返回空字符串
 */
fun getAppName(context: Context?): String {
    if (context == null) {
        return ""
    }
    try {
        var packageMan = context.packageManager
        val packageInfo = context.applicationInfo
        return packageMan.getApplicationLabel(packageInfo).toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}
