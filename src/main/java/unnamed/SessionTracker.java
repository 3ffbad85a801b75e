package unnamed;

import android.os.SystemClock;

/**
 * Times one visit of the answer page: start() when it opens, stop() when it closes, which reports
 * the visit's length in seconds.
 */
public class SessionTracker {
    private static final SessionTracker INSTANCE = new SessionTracker();
    private long startedAt;

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt == 0) {
            return;
        }
        Analytics.getInstance().onEvent("classic_session", "classic_time_" + (SystemClock.elapsedRealtime() - startedAt) / 1000);
        startedAt = 0;
    }
}
