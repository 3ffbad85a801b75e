package unnamed;

/**
 * A receiver of events; EventLogger is the kind that also takes each event's source, name and data.
 */
public interface EventSink {
}
