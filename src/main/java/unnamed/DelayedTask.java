package unnamed;

/**
 * A task run later on the main thread (see ThreadUtils).
 */
public interface DelayedTask {
    void run();
}
