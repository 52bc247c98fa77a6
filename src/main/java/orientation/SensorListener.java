package orientation;

/**
 * Marker for the listeners a sensor provider hands its readings to.
 */
public interface SensorListener {
}
