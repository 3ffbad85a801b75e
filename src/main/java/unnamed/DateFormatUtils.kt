package unnamed

/** Time texts of the screens. */
object DateFormatUtils {
    /** Seconds as minutes and seconds, e.g. 89 -> "01:29". */
    @JvmStatic
    fun formatTime(seconds: Int): String = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
