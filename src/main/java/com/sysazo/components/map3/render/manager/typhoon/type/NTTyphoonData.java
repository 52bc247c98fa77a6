/*
 * Groups one typhoon's data: its name, current state, three-day and five-day forecast lists, swept
 * path and normally entry, each under a snake_case c_2 key. The manager skips any instance lacking
 * a name id or a usable center, and merges the two forecast lists for the five-day overlay.
 */
package com.sysazo.components.map3.render.manager.typhoon.type;

import java.util.List;

import nb.c_2;

/**
 * 台風情報のデータ.
 */
public class NTTyphoonData {
    @c_2("current_data")
    private NTTyphoonCurrentData mCurrentData;
    @c_2("normally")
    private NTTyphoonNormallyData mNormally;
    @c_2("typhoon_name")
    private NTTyphoonNameData mTyphoonName;
    @c_2("forecast_list")
    private List<NTTyphoonForecastData> mForecastList;
    /**
     * A list of coordinate lists, passed unchanged to both the three-day and the five-day overlay
     * builders.
     */
    @c_2("swept_path")
    private List<List<Integer>> mSweptPath;
    /**
     * May be null or empty; the manager then falls back to the three-day list.
     */
    @c_2("five_days_forecast_list")
    private List<NTTyphoonForecastData> mFiveDaysForecastList;

    /**
     * 現在情報.
     *
     * @return 現在情報
     */
    public NTTyphoonCurrentData getCurrentData() {
        return mCurrentData;
    }

    /**
     * 5日先までの予報情報.
     *
     * @return 5日先までの予報情報
     */
    public List<NTTyphoonForecastData> getFiveDaysForecastList() {
        return mFiveDaysForecastList;
    }

    /**
     * 予報情報(72時間先まで).
     *
     * @return 予報(72時間先まで)
     */
    public List<NTTyphoonForecastData> getForecastList() {
        return mForecastList;
    }

    /**
     * 台風名を基準に日本語で表示する場合の情報.
     *
     * @return 台風名を基準に日本語で表示する場合の情報
     */
    public NTTyphoonNormallyData getNormally() {
        return mNormally;
    }

    /**
     * 台風の予想進路の範囲を示した座標情報の配列.
     *
     * @return 台風の予想進路の範囲を示した座標情報の配列
     */
    public List<List<Integer>> getSweptPath() {
        return mSweptPath;
    }

    /**
     * 台風の識別名情報.
     *
     * @return 台風の識別名情報
     */
    public NTTyphoonNameData getTyphoonName() {
        return mTyphoonName;
    }
}
