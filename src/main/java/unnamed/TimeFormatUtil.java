package unnamed;

import java.util.Locale;

/** Countdown texts. */
public class TimeFormatUtil {
    /** "mm:ss" of a number of seconds, e.g. 125 gives "02:05". */
    public static String formatSeconds(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
