package app.heading;

/**
 * 方位センサの値を保持するクラス。
 *
 */
public class SensorSample implements Cloneable {

    /**
     * 方位角。
     */
    private final float heading;

    /**
     * 前後傾斜角。
     */
    private final float pitch;

    /**
     * 左右傾斜角。
     */
    private final float roll;

    /**
     * 信頼度。
     */
    private final int accuracy;

    /**
     * 計測時刻。
     */
    private long timestamp;

    /**
     * コンストラクタ。
     *
     * @param heading   方位角
     * @param pitch     前後傾斜角
     * @param roll      左右傾斜角
     * @param accuracy  信頼度
     * @param timestamp 計測時刻
     */
    public SensorSample(float heading, float pitch, float roll, int accuracy, long timestamp) {
        this.roll = roll;
        this.pitch = pitch;
        this.heading = heading;
        this.accuracy = accuracy;
        this.timestamp = timestamp;
    }

    @Override
    public SensorSample clone() {
        SensorSample another = null;
        try {
            another = (SensorSample)super.clone();
            // 値型なのでフィールドは自動的にクローンされる
        }
        catch(CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; if it did, null would be
            // returned.
            e.printStackTrace();
        }
        return another;
    }

    /**
     * 信頼度を取得します。
     *
     * @return 信頼度
     */
    public int getAccuracy() {
        return accuracy;
    }

    /**
     * 方位角を取得します。
     *
     * @return 方位角
     */
    public float getHeading() {
        return heading;
    }

    /**
     * 前後傾斜角を取得します。
     *
     * @return 前後傾斜角
     */
    public float getPitch() {
        return pitch;
    }

    /**
     * 左右傾斜角を取得します。
     *
     * @return 左右傾斜角
     */
    public float getRoll() {
        return roll;
    }

    /**
     * 計測時刻を取得します。
     *
     * @return 計測時刻
     */
    public long getTimestamp() {
        return timestamp;
    }
}
