/*
 * Holds one forecast point of a typhoon: its time, offset in hours, forecast circle, storm circle,
 * motion, wind speeds and pressure, each under a snake_case c_2 key. getDate parses the stored
 * time for the manager, which compares dates when merging three-day and five-day forecasts.
 */
package com.sysazo.components.map3.render.manager.typhoon.type;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import nb.c_2;

/**
 * 台風予測のデータ.
 */
public class NTTyphoonForecastData {

    /**
     * Times are read as Tokyo local time, so the parsed Date is the same instant whatever the
     * device time zone is.
     */
    private static final TimeZone DATA_TIME_ZONE = TimeZone.getTimeZone("Asia/Tokyo");

    @c_2("date")
    private String mDate;
    @c_2("in_hours")
    private int mInHours;
    @c_2("center_circle_coordinate")
    private List<Integer> mCenterCircleCoordinate;
    @c_2("center_circle_radius")
    private Integer mCenterCircleRadius;
    @c_2("location")
    private String mLocation;
    @c_2("direction")
    private String mDirection;
    @c_2("speed")
    private int mSpeed;
    @c_2("storm_circle_radius")
    private Integer mStormCircleRadius;
    @c_2("storm_circle_coordinate")
    private List<Integer> mStormCircleCoordinate;
    @c_2("storm_wind_speed")
    private int mStormWindSpeed;
    @c_2("peak_wind_speed")
    private int mPeakWindSpeed;
    @c_2("max_wind_speed")
    private int mMaxWindSpeed;
    @c_2("pressure")
    private int mPuressure;

    /**
     * Pattern with minutes but no seconds or zone; each object has its own instance, so parsing
     * state is not shared between forecast points.
     */
    private final SimpleDateFormat DATA_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);

    /**
     * 予報円の表示をする範囲を表す座標.
     *
     * @return 予報円の表示をする範囲を表す座標
     */
    public List<Integer> getCenterCircleCoordinate() {
        return mCenterCircleCoordinate;
    }

    /**
     * 予報円の表示をする半径.
     *
     * @return 予報円の表示をする半径
     */
    public Integer getCenterCircleRadius() {
        return mCenterCircleRadius;
    }

    /**
     * 日時.
     *
     * @return 日時
     */
    public Date getDate() {
        try {
            // The zone is set before every parse, so each parse uses Tokyo time; a string that
            // does not match the pattern yields null, which the manager treats as an unusable
            // date.
            DATA_DATE_FORMAT.setTimeZone(DATA_TIME_ZONE);
            return DATA_DATE_FORMAT.parse(mDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Raw time string as stored, without parsing.
     */
    public String getDateString() {
        return mDate;
    }

    /**
     * 進行方向(数字)
     *
     * @return 進行方向(数字)
     */
    public String getDirection() {
        return mDirection;
    }

    /**
     * 現在時間から何時間後の予報か.
     *
     * @return 現在時間から何時間後の予報か
     */
    public int getInHours() {
        return mInHours;
    }

    /**
     * 位置の表示.
     *
     * @return 位置の表示
     */
    public String getLocation() {
        return mLocation;
    }

    /**
     * 最大風速.
     *
     * @return 最大風速
     */
    public int getMaxWindSpeed() {
        return mMaxWindSpeed;
    }

    /**
     * 最大瞬間風速.
     *
     * @return 最大瞬間風速
     */
    public int getPeakWindSpeed() {
        return mPeakWindSpeed;
    }

    /**
     * 気圧(hpa)
     *
     * @return 気圧(hpa)
     */
    public int getPuressure() {
        return mPuressure;
    }

    /**
     * 移動速度
     *
     * @return 移動速度
     */
    public int getSpeed() {
        return mSpeed;
    }

    /**
     * 暴風域の表示範囲を表す座標.
     *
     * @return 暴風域の表示範囲を表す座標
     */
    public List<Integer> getStormCircleCoordinate() {
        return mStormCircleCoordinate;
    }

    /**
     * 暴風域の表示をする半径.
     *
     * @return 暴風域の表示をする半径
     */
    public Integer getStormCircleRadius() {
        return mStormCircleRadius;
    }

    /**
     * 最大風速(暴風域内).
     *
     * @return 最大風速(暴風域内)
     */
    public int getStormWindSpeed() {
        return mStormWindSpeed;
    }
}
