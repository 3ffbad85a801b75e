package unnamed;

/**
 * Callbacks of an interstitial or full-screen ad; each page overrides the ones it needs.
 */
public interface AdListener {
    default void onAdLoad(int position) {
    }

    default void onAdShow(int position) {
    }

    default void onAdClick(int position) {
    }

    default void onAdClose(int position) {
    }

    default void onAdFail(int position) {
    }

    default void onAdTimeout(int position) {
    }

    /** A full-screen ad's result: the position it was shown for, once it is shown. */
    default void onAdResult(int type) {
    }
}
