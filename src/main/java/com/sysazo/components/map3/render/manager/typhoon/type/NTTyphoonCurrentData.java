/*
 * Holds a typhoon's current state: position, classification, storm and gale circles, wind speeds,
 * motion and pressure. Each field pairs with a snake_case key in its c_2 annotation, and every
 * getter returns the stored value unchanged. The manager reads the center, the class id and the
 * two circles to build overlays.
 */
package com.sysazo.components.map3.render.manager.typhoon.type;

import java.util.List;

import nb.c_2;

/**
 * 台風の現在情報を表すデータ.
 */
public class NTTyphoonCurrentData {
    /**
     * Kept as the raw string; unlike the forecast data, no parsing to Date is offered here.
     */
    @c_2("date")
    private String mDate;
    /**
     * The manager treats fewer than two values here as invalid and skips that typhoon.
     */
    @c_2("center_coordinate")
    private List<Integer> mCenterCoordinate;
    /**
     * The manager converts this with CycloneType.fromCode, and the resulting type picks the
     * overlay's icon from the icon map.
     */
    @c_2("typhoon_class_id")
    private int mTyphoonClassId;
    @c_2("typhoon_class")
    private String mTyphoonClass;
    @c_2("intensity_class")
    private String mIntensityClass;
    @c_2("area_class")
    private String mAreaClass;
    /**
     * Integer rather than int, so an absent radius stays null; it is passed with the storm circle
     * coordinate to the overlay builder.
     */
    @c_2("storm_circle_radius")
    private Integer mStormCircleRadius;
    @c_2("storm_circle_coordinate")
    private List<Integer> mStormCircleCoordinate;
    /**
     * Also an Integer that may be null; it is paired with the gale circle coordinate in the
     * builder's gale area.
     */
    @c_2("gale_circle_radius")
    private Integer mGaleCircleRadius;
    @c_2("gale_circle_coordinate")
    private List<Integer> mGaleCircleCoordinate;
    @c_2("storm_wind_speed")
    private int mStormWindSpeed;
    @c_2("gale_wind_speed")
    private int mGaleWindSpeed;
    @c_2("location")
    private String mLocation;
    @c_2("direction")
    private String mDirection;
    @c_2("speed")
    private int mSpeed;
    @c_2("peak_wind_speed")
    private int mPeakWindSpeed;
    @c_2("max_wind_speed")
    private int mMaxWindSpeed;
    @c_2("pressure")
    private int mPressure;

    /**
     * 種別の表示.
     *
     * @return 種別の表示
     */
    public String getAreaClass() {
        return mAreaClass;
    }

    /**
     * 位置を表す座標.
     *
     * @return 位置を表す座標
     */
    public List<Integer> getCenterCoordinate() {
        // Returned as stored; the manager checks its size before building.
        return mCenterCoordinate;
    }

    /**
     * 日時.
     *
     * @return 日時
     */
    public String getDate() {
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
     * 強風域の表示をする範囲を表す座標.
     *
     * @return 強風域の表示をする範囲を表す座標
     */
    public List<Integer> getGaleCircleCoordinate() {
        return mGaleCircleCoordinate;
    }

    /**
     * 強風域の表示をする半径.
     *
     * @return 強風域の表示をする半径
     */
    public Integer getGaleCircleRadius() {
        return mGaleCircleRadius;
    }

    /**
     * 強風域の最大風速.
     *
     * @return 強風域の最大風速
     */
    public int getGaleWindSpeed() {
        return mGaleWindSpeed;
    }

    /**
     * 強さの表示.
     *
     * @return 強さの表示
     */
    public String getIntensityClass() {
        return mIntensityClass;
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
    public int getPressure() {
        return mPressure;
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
     * 暴風域の表示する範囲を表す座標.
     *
     * @return 暴風域の表示する範囲を表す座標
     */
    public List<Integer> getStormCircleCoordinate() {
        return mStormCircleCoordinate;
    }

    /**
     * 暴風域の表示する半径.
     *
     * @return 暴風域の表示する半径
     */
    public Integer getStormCircleRadius() {
        return mStormCircleRadius;
    }

    /**
     * 暴風域の最大風速.
     *
     * @return 暴風域の最大風速
     */
    public int getStormWindSpeed() {
        return mStormWindSpeed;
    }

    /**
     * 台風の分類名.
     *
     * @return 台風の分類名
     */
    public String getTyphoonClass() {
        return mTyphoonClass;
    }

    /**
     * 台風の分類ID.
     *
     * @return 台風の分類ID
     */
    public int getTyphoonClassId() {
        return mTyphoonClassId;
    }
}
