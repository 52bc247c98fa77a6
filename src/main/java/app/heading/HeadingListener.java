/*
 * Callback that HeadingProvider invokes with a sample carrying the smoothed heading.
 */
package app.heading;

import orientation.SensorListener;

/**
 * OrientationSensorのリスナー用インターフェース
 */
public interface HeadingListener extends SensorListener {

    void onHeadingChanged(SensorSample sample);
}
