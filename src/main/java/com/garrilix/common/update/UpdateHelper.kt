package com.garrilix.common.update

import android.content.Context
import unnamed.AppConfig

/** The app update check: the latest version in the server's config against the installed one. */
class UpdateHelper(private val context: Context) {
    /** Whether the config's version is newer, compared number by number ("1.10" is newer than "1.9"). */
    fun hasUpdate(): Boolean {
        val latest = AppConfig.mAppConfigBean.app_version?.split('.')?.map { it.toIntOrNull() ?: 0 } ?: return false
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(latest.size, installed.size)) {
            val diff = latest.getOrElse(i) { 0 } - installed.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return false
    }
}
