package unnamed

import android.content.Context
import java.io.File

/** The app's cache directory: its size in MB, and clearing it. */
object CacheUtils {
    @JvmStatic
    fun getCacheSize(context: Context): Double = size(context.cacheDir) / 1024.0 / 1024.0

    @JvmStatic
    fun clearCache(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun size(file: File): Long = if (file.isDirectory) file.listFiles()?.sumOf { size(it) } ?: 0L else file.length()
}
