package unnamed;

/** The settings dialog's switch turned on (onOpen) or off (onClose). */
public interface AppSetCallback {
    void onOpen();

    void onClose();
}
