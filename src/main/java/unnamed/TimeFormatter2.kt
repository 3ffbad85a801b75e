package unnamed

/** Countdown texts: milliseconds left as "mm:ss", or "hh:mm:ss" from one hour up. */
object TimeFormatter2 {
    @JvmStatic
    fun format(millis: Long): String {
        val seconds = (millis + 999) / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }
}
