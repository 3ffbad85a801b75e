package unnamed

/** Countdown texts of the home screens, from a number of seconds (or milliseconds). */
object TimeFormatter {
    /** "HH:mm:ss", e.g. 3725 gives "01:02:05"; null or negative gives "00:00:00". */
    @JvmStatic
    fun format(seconds: Long?): String {
        val s = maxOf(0L, seconds ?: 0L)
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }

    /** "mm:ss" below an hour, else as format. */
    @JvmStatic
    fun formatSeconds(seconds: Long): String =
        if (seconds < 3600) String.format("%02d:%02d", maxOf(0L, seconds) / 60, maxOf(0L, seconds) % 60) else format(seconds)

    /** Milliseconds left, rounded up to whole seconds, as "mm:ss", or "hh:mm:ss" from one hour up. */
    @JvmStatic
    fun formatMillis(millis: Long): String {
        val seconds = (millis + 999) / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }

    /** Days and time, e.g. "1天02:03:04". */
    @JvmStatic
    fun formatCountdown(seconds: Long): String = "${maxOf(0L, seconds) / 86400}天" + format(maxOf(0L, seconds) % 86400)

    /** The time now in seconds. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis() / 1000
}
