/*
 * Extends EventSink with a log call taking a source, an event name and data.
 */
package unnamed;

public interface EventLogger extends EventSink {
    void log(Object source, String event, Object data);
}
