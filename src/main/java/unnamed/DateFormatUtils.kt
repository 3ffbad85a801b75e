package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates and times as text. */
object DateFormatUtils {
    @JvmStatic
    fun formatDate(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** Seconds as minutes and seconds, e.g. 89 -> "01:29". */
    @JvmStatic
    fun formatTime(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
