package unnamed;

/** A dialog was closed. */
public interface DismissCallback {
    void onDismiss();
}
