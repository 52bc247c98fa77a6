/*
 * Holds one forecast point: a location, an observation-point rank, a weather value (main type,
 * optional sub type and transition), wind speed and direction, temperature and a time string. The
 * int-rank constructors delegate to the full constructor, which stores the values and derives the
 * wind speed type from the speed through setWindSpeedType and the NTWindSpeedRange bands. The
 * location, rank and time constructor skips that path, so the weather value stays null, the
 * numeric readings stay at Float.MIN_VALUE and the wind speed type stays UNKNOWN. setWindSpeed
 * does not recompute the type, so a caller that changes the speed must also call setWindSpeedType
 * to keep the two consistent.
 */
package com.sysazo.components.map3.render.manager.weather.type;

import com.sysazo.components.common.location.NTGeoLocation;

/**
 * 位置ごとの天気予報データを保持するクラス.
 */
public class NTLocationWeatherForecastData {

    /**
     * 観測地点の格付区分を表す定数値.
     */
    public enum NTWeatherObservationPointRank {
        /** 大都市圏の区分を表す. */
        MAJOR_CITY(0),
        /** 政令指定都市の区分を表す. */
        DESIGNATED_CITY(1),
        /** 各都道府県の県庁所在地を表す. */
        PREFECTURAL_CAPITAL(2),
        /** 通常区分を表す. */
        ORDINARY(3);

        /**
         * Matched by convert against incoming int ranks; the four constants use 0 to 3.
         */
        private int mPriority;

        private NTWeatherObservationPointRank(int priority) {
            mPriority = priority;
        }

        /**
         * Linear search over values(); any int that matches none of 0 to 3, for example 7 or -1,
         * falls back to ORDINARY rather than failing.
         */
        static NTWeatherObservationPointRank convert(int priority) {
            for (NTWeatherObservationPointRank observationPointRank : NTWeatherObservationPointRank.values()) {
                if (observationPointRank.getPriority() == priority) {
                    return observationPointRank;
                }
            }
            return ORDINARY;
        }

        public int getPriority() {
            return mPriority;
        }
    }

    /**
     * 風速が未設定であることを表す定数値.
     */
    public static final float UNDEFINED_WIND = Float.MIN_VALUE;
    /**
     * 気温が未設定であることを表す定数値.
     */
    public static final float UNDEFINED_TEMPERATURE = Float.MIN_VALUE;

    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one. It equals
     * UNDEFINED_WIND, which is how setWindSpeedType recognises an unset speed.
     */
    private float mWindSpeed = Float.MIN_VALUE;
    /**
     * Stays UNKNOWN until setWindSpeedType sees a defined speed inside 0.0 to 99.0.
     */
    private NTWindSpeedType mWindSpeedType = NTWindSpeedType.UNKNOWN;
    /**
     * No named constant exists for direction, but it uses the same Float.MIN_VALUE sentinel as
     * speed and temperature.
     */
    private float mWindDirection = Float.MIN_VALUE;
    private float mTemperature = Float.MIN_VALUE;
    /**
     * Null after the location, rank and time constructor until setWeatherValue is called.
     */
    private NTWeatherValue mWeatherValue;
    private NTGeoLocation mLocation;
    private NTWeatherObservationPointRank mObservationPointRank;
    private String mTime;

    public NTLocationWeatherForecastData(NTGeoLocation location, int rank, NTWeatherType weatherType,
                                         float windSpeed, float windDirection, float temperature, String time) {
        // Delegates with sub type UNKNOWN and transition NONE, so hasTransition on the resulting
        // value returns false.
        this(location, rank, weatherType, NTWeatherType.UNKNOWN, NTWeatherTransition.NONE, windSpeed, windDirection, temperature, time);
    }

    public NTLocationWeatherForecastData(NTGeoLocation location, int rank, NTWeatherType weatherType, NTWeatherType subWeatherType, NTWeatherTransition transition,
                                         float windSpeed, float windDirection, float temperature, String time) {
        // The int rank is converted here, so unknown numbers become ORDINARY; weather type, sub
        // type and transition are wrapped into a new NTWeatherValue.
        this(location, NTWeatherObservationPointRank.convert(rank), new NTWeatherValue(weatherType, subWeatherType, transition),
            windSpeed, windDirection, temperature, time);
    }

    /**
     * 位置情報、観測地点の格付区分、時刻のみを設定して生成する.
     */
    public NTLocationWeatherForecastData(NTGeoLocation location, int rank, String time) {
        // This constructor does not chain to the full one, so the weather value stays null and the
        // wind and temperature fields keep their sentinel defaults.
        mLocation = location;
        mObservationPointRank = NTWeatherObservationPointRank.convert(rank);
        mTime = time;
    }

    public NTLocationWeatherForecastData(NTGeoLocation location, NTWeatherObservationPointRank rank, NTWeatherValue weatherValue,
                                  float windSpeed, float windDirection, float temperature, String time) {
        mLocation = location;
        mObservationPointRank = rank;
        mWeatherValue = weatherValue;
        mWindSpeed = windSpeed;
        // Runs after mWindSpeed is assigned and receives the same value; for example, 3.0 falls in
        // LOW_WIND_RANGE and yields LOW_WIND.
        setWindSpeedType(windSpeed);
        mWindDirection = windDirection;
        mTemperature = temperature;
        mTime = time;
    }

    /**
     * 位置情報を返します.
     *
     * @return 位置情報
     */
    public NTGeoLocation getLocation() {
        return mLocation;
    }

    /**
     * 観測地点の格付区分を返します.
     *
     * @return 観測地点の格付区分
     */
    public NTWeatherObservationPointRank getObservationPointRank() {
        return mObservationPointRank;
    }

    /**
     * 気温を返します.
     *
     * @return 気温
     */
    public float getTemperature() {
        return mTemperature;
    }

    /**
     * 時刻を返します.
     *
     * @return 時刻
     */
    public String getTime() {
        return mTime;
    }

    /**
     * 天気情報を返します. 指定された時点の天気情報を持つクラス
     *
     * @return 天気情報
     */
    public NTWeatherValue getWeatherValue() {
        return mWeatherValue;
    }

    /**
     * 風向きを返します.
     *
     * @return 風向き
     */
    public float getWindDirection() {
        return mWindDirection;
    }

    /**
     * 風速を返します.
     *
     * @return 風速
     */
    public float getWindSpeed() {
        return mWindSpeed;
    }

    /**
     * 風速のタイプを返す
     *
     * @return 風速タイプ
     */
    public NTWindSpeedType getWindSpeedType() {
        return mWindSpeedType;
    }

    /**
     * 位置情報を設定.
     *
     * @param location 位置情報
     */
    public void setLocation(NTGeoLocation location) {
        mLocation = location;
    }

    /**
     * 観測地点の格付区分を設定.
     *
     * @param observationPointRank 観測地点の格付区分
     */
    public void setObservationPointRank(NTWeatherObservationPointRank observationPointRank) {
        mObservationPointRank = observationPointRank;
    }

    /**
     * 気温を設定.
     *
     * @param temperature 気温
     */
    public void setTemperature(float temperature) {
        mTemperature = temperature;
    }

    /**
     * 時刻を設定.
     *
     * @param time 時刻
     */
    public void setTime(String time) {
        mTime = time;
    }

    /**
     * 天気と時間帯を設定.
     *
     * @param weatherValue 天気と時間帯
     */
    public void setWeatherValue(NTWeatherValue weatherValue) {
        mWeatherValue = weatherValue;
    }

    /**
     * 風向きを設定.
     *
     * @param windDirection 風向き
     */
    public void setWindDirection(float windDirection) {
        mWindDirection = windDirection;
    }

    /**
     * 風速を設定.
     *
     * @param windSpeed 風速
     */
    public void setWindSpeed(float windSpeed) {
        // Only stores the speed; mWindSpeedType keeps whatever value it had until setWindSpeedType
        // is called.
        mWindSpeed = windSpeed;
    }

    /**
     * 設定された風速値からタイプを選定
     *
     * @param windSpeed 風速
     */
    public void setWindSpeedType(float windSpeed) {
        // UNDEFINED_WIND, negative speeds, speeds above 99.0 and NaN leave the previous type untouched.
        if (windSpeed == UNDEFINED_WIND || !NTWindSpeedRange.ALL_RANGE.include(windSpeed)) {
            return;
        }
        // The bands are checked in ascending order, and a match overwrites the type; since the
        // bands do not overlap, at most one matches. Speeds in the gaps between bands, such as
        // 2.05, 5.95 or 9.95, lie inside ALL_RANGE but match no band, so the previous type is
        // kept.
        if (NTWindSpeedRange.BREEZE_RANGE.include(windSpeed)) {
            mWindSpeedType = NTWindSpeedType.BREEZE;
        }
        if (NTWindSpeedRange.LOW_WIND_RANGE.include(windSpeed)) {
            mWindSpeedType = NTWindSpeedType.LOW_WIND;
        }
        if (NTWindSpeedRange.HIGH_WIND_RANGE.include(windSpeed)) {
            mWindSpeedType = NTWindSpeedType.HIGH_WIND;
        }
        if (NTWindSpeedRange.STORM_RANGE.include(windSpeed)) {
            mWindSpeedType = NTWindSpeedType.STORM;
        }
    }

    /**
     * 天気種別定数値.
     */
    public enum NTWeatherType {
        /**  晴れ  */
        SUNNY,
        /**  曇り  */
        CLOUDY,
        /**  雨  */
        RAINY,
        /**  雨または雪  */
        RAINY_OR_SNOWY,
        /**  雪  */
        SNOWY,
        /**  不明  */
        UNKNOWN,
    }

    /**
     * 天気の時系列種別定数値.
     */
    public enum NTWeatherTransition {
        /** 指定範囲内で天気が変化 */
        TO,
        /** 指定範囲内で時々その天気 */
        OCCASIONAL,
        /** 天気に変化なし */
        NONE,
    }

    /**
     * 風速種別定数値.
     */
    public enum NTWindSpeedType {
        /** そよ風 */
        BREEZE,
        /** 弱い風 */
        LOW_WIND,
        /** 強い風 */
        HIGH_WIND,
        /** 嵐 */
        STORM,
        SINGLE,
        /** 不明 */
        UNKNOWN;
    }

    /**
     * 風速種別ごとの風速範囲.
     */
    private enum NTWindSpeedRange {
        /** そよ風の範囲 */
        BREEZE_RANGE(0.0F, 2.0F),
        /** 弱い風の範囲 */
        LOW_WIND_RANGE(2.1F, 5.9F),
        /** 強い風の範囲 */
        HIGH_WIND_RANGE(6.0F, 9.9F),
        /** 嵐の範囲 */
        STORM_RANGE(10.0F, 99.0F),
        /** 全ての風速範囲 */
        ALL_RANGE(0.0F, 99.0F);

        /**
         * Both bounds are inclusive in include, so 2.0 is BREEZE and 10.0 is STORM.
         */
        float minBoundaryValue;
        float maxBoundaryValue;

        NTWindSpeedRange(float minBoundaryValue, float maxBoundaryValue) {
            this.minBoundaryValue = minBoundaryValue;
            this.maxBoundaryValue = maxBoundaryValue;
        }

        public float getMaxBoundaryValue() {
            return this.maxBoundaryValue;
        }

        public float getMinBoundaryValue() {
            return this.minBoundaryValue;
        }

        /**
         * 引数の風速値がこのクラスが持つ風速範囲に含まれているか判定する.
         *
         * @param windSpeed 判定対象の風速
         * @return true:引数の風速値は範囲内、false:引数の風速値は範囲外
         */
        public boolean include(float windSpeed) {
            // NaN fails both comparisons, so it lies outside every range.
            return (getMinBoundaryValue() <= windSpeed) && (windSpeed <= getMaxBoundaryValue());
        }
    }

    /**
     * 指定された時点の天気と天気の時系列変化を管理するクラス.
     */
    public static class NTWeatherValue {

        private NTWeatherType mMainWeatherType;
        private NTWeatherType mSubWeatherType;
        private NTWeatherTransition mTransition;

        public NTWeatherValue(NTWeatherType mainWeatherType) {
            mMainWeatherType = mainWeatherType;
            // Defaults the sub type to UNKNOWN and the transition to NONE, so hasTransition
            // returns false for a value built this way.
            mSubWeatherType = NTWeatherType.UNKNOWN;
            mTransition = NTWeatherTransition.NONE;
        }

        public NTWeatherValue(NTWeatherType mainWeatherType, NTWeatherType subWeatherType, NTWeatherTransition transition) {
            mMainWeatherType = mainWeatherType;
            mSubWeatherType = subWeatherType;
            mTransition = transition;
        }

        /**
         * 指定された時点の天気種別を返す.
         *
         * @return 天気種別
         */
        public NTWeatherType getMainWeatherType() {
            return mMainWeatherType;
        }

        /**
         * サブの天気種別を返す.
         *
         * @return サブの天気種別
         */
        public NTWeatherType getSubWeatherType() {
            return mSubWeatherType;
        }

        /**
         * 天気の時間的な変化種別を返す.
         *
         * @return 天気の時系列種別
         */
        public NTWeatherTransition getTransition() {
            return mTransition;
        }

        /**
         * 天気に変化があるかを返す.
         *
         * @return true:天気に変化あり, false:天気に変化なし
         */
        public boolean hasTransition() {
            // A transition counts only when the sub type is known and the transition is TO or
            // OCCASIONAL. The null check is reached safely because the comparison with NONE before
            // it is a reference comparison.
            if ((mSubWeatherType == NTWeatherType.UNKNOWN) || (mTransition == NTWeatherTransition.NONE) || (mTransition == null)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            if (hasTransition()) {
                // For example, main RAINY, TO and sub SNOWY give "RAINY_TO_SNOWY"; CLOUDY with
                // OCCASIONAL but an UNKNOWN sub type prints just "CLOUDY".
                return mMainWeatherType.name() + "_" + mTransition.name() + "_" + mSubWeatherType.name();
            } else {
                return mMainWeatherType.name();
            }
        }
    }
}
