package app.heading;

/**
 * 平滑化を行うインターフェース
 *
 */
interface HeadingFilter {

    /**
     * フィルタを通した角度データを取得します。
     *
     * @param src 方位センサの値
     * @return フィルタを通した角度（0.0～360.0）
     */
    float filter(SensorSample src);

    /**
     * Implementations drop their smoothing state; AveragingHeadingFilter also returns its output
     * to 0.
     */
    void reset();
}
