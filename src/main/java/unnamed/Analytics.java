package unnamed;

/**
 * Event reporting: each event is logged with its source (a context, page or channel tag).
 */
public class Analytics {
    private static final Analytics INSTANCE = new Analytics();
    public static final Analytics instance = INSTANCE;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    /** An event with a label, e.g. ("partake", "win"). */
    public void onEvent(Object source, String event, String label) {
        onEvent(source, event + ":" + label);
    }

    public static Analytics get() {
        return INSTANCE;
    }

    public void logEvent(Object source, String event) {
        onEvent(source, event);
    }

    public void onEvent(Object source, String event) {
        LogUtil.d("Analytics", event + " <- " + source);
    }

    public void trackEvent(Object source, String event, String value) {
        onEvent(source, event + " " + value);
    }

    public void track(Object source, String event) {
        onEvent(source, event);
    }
}
