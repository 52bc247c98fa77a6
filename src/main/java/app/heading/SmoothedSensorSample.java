/*
 * A sensor sample whose getHeading returns the filtered heading passed last to the constructor,
 * while pitch, roll, accuracy and timestamp stay raw.
 */
package app.heading;

public class SmoothedSensorSample extends SensorSample {

    private final float smoothedHeading;

    public SmoothedSensorSample(float heading, float pitch, float roll, int accuracy, long timestamp, float _heading) {
        super(heading, pitch, roll, accuracy, timestamp);
        smoothedHeading = _heading;
    }

    /**
     * 方位角を取得します。
     *
     * @return 方位角
     */
    @Override
    public float getHeading() {
        return smoothedHeading;
    }
}
