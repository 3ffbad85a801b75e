package unnamed;

/**
 * How often the answer flow's interstitials may come. Each page stores the time it showed one
 * (getPassRedValue, getCpAdLife, getAnswerOpen give "now" for that) under its key; the checks take
 * the spacing in minutes.
 */
public class AnswerConfig {
    private static final long MINUTE = 60_000L;

    /** True while the last pass-red interstitial (KEY_CP_AD_PASS_RED) is less than the given minutes old. */
    public static boolean isFeatureOpen(int minutes) {
        return now() - PrefStore.INSTANCE.getLong("KEY_CP_AD_PASS_RED", 0) < minutes * MINUTE;
    }

    public static long getPassRedValue() {
        return now();
    }

    /** True while the last add-life interstitial (KEY_CP_AD_LIFE) is less than the given minutes old. */
    public static boolean isCpAdLifeEnough(int minutes) {
        return now() - stored("KEY_CP_AD_LIFE") < minutes * MINUTE;
    }

    public static String getCpAdLife() {
        return String.valueOf(now());
    }

    /** True once the answer-open time (KEY_CP_AD_OPEN_ANSWER) is at least the given minutes old. */
    public static boolean isEnabled(int minutes) {
        return now() - stored("KEY_CP_AD_OPEN_ANSWER") >= minutes * MINUTE;
    }

    public static String getAnswerOpen() {
        return String.valueOf(now());
    }

    private static long stored(String key) {
        try {
            return Long.parseLong(PrefStore.INSTANCE.getString(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long now() {
        return System.currentTimeMillis();
    }
}
