package tracking;

/**
 * The tracker that activities are injected with.
 */
public interface Tracker {
}
