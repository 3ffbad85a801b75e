package unnamed;

/**
 * What a splash ad reports to its splash screen.
 */
public interface SplashCallback {
    /** The ad was closed (or skipped): the splash moves on. */
    void onAdDismiss();

    /** The ad is showing: the loading progress is done. */
    void onProgressDone();
}
