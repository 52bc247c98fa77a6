/*
 * Smooths headings by averaging the last ten through an AngleWindow. The output only moves when
 * the new average differs from the previous output by at least 0.1°. Smaller changes and null
 * samples return the previous value.
 */
package app.heading;

/**
 * HeadingFilterの具象クラス。
 *
 */
public class AveragingHeadingFilter implements HeadingFilter {

    /**
     * コンストラクタ。
     *
     */
    public AveragingHeadingFilter() {
    }

    private AngleWindow history = null;

    private float filteredValue = 0.0f;

    private float invalidValue = Float.MAX_VALUE;

    /**
     * 平滑化
     */
    private float smoothHeading(float curValue, int maxDataSize, float angleThreshold) {

        // The first call fixes the window size; later maxDataSize values are ignored until reset
        // drops the window.
        if (history == null) {
            history = new AngleWindow(maxDataSize);
        }

        history.add(curValue);

        float avg = history.average();

        return selectWithinTolerance(avg, angleThreshold);
    }

    private float angleDifference(float a, float b) {

        float diff = Math.abs(a - b);

        // Measures the shorter way round the circle: 5 and 355 are 10° apart, not 350.
        return (diff > 180f) ? 360f - diff : diff;
    }

    private float selectWithinTolerance(float src, float tol) {

        return (angleDifference(src, filteredValue) >= tol) ? src : invalidValue;
    }

    @Override
    public float filter(SensorSample sample) {

        if (sample == null) {
            return filteredValue;
        }

        float heading = smoothHeading(sample.getHeading(), 10, 0.1f);

        if (heading != invalidValue) {
            filteredValue = heading;
        }

        return filteredValue;
    }

    @Override
    public void reset() {

            filteredValue = 0.0f;

            if (history != null) {
                history.clear();
                history = null;
            }
    }
}
