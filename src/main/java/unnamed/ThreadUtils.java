package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public class ThreadUtils {
    /** Runs the task on the main thread after delayMillis. */
    public static void postDelayed(DelayedTask task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task::run, delayMillis);
    }

    public static void runOnUiThreadDelayed(DelayedTask task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void runDelayed(DelayedTask task, long delayMillis) {
        postDelayed(task, delayMillis);
    }
}
