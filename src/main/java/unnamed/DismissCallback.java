package unnamed;

/** Told when a dialog was dismissed. */
public interface DismissCallback {
    void onDismiss();
}
