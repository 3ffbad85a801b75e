package unnamed;

/** A dialog's confirm and cancel buttons. */
public interface ActionCallback {
    void onConfirm();

    void onCancel();
}
