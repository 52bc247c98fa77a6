/*
 * Bundles a request id with the forecast group loaded for it and the WeatherItem display mode it
 * was loaded under. All three fields are set once in the constructor and afterwards only read
 * through the getters, so an instance carries one load result unchanged from producer to consumer.
 */
package com.sysazo.components.map3.render.manager.weather.type;

import callout.TrafficTypes.WeatherItem;

/**
 * 天気情報保持用クラス.
 */
public class NTWeatherInfoLoadData {

    private long mRequestId;
    private NTWeatherForecastDataGroup mWeatherForecastDataGroup;
    private WeatherItem mWeatherInfoMode;

    /**
     * 天気情報を保持するクラス.
     * 
     * @param requestId リクエストID
     * @param weatherForecastDataGroup 天気情報
     * @param weatherInfoMode 表示モード
     */
    public NTWeatherInfoLoadData(long requestId, NTWeatherForecastDataGroup weatherForecastDataGroup, WeatherItem weatherInfoMode) {
        mRequestId = requestId;
        mWeatherForecastDataGroup = weatherForecastDataGroup;
        mWeatherInfoMode = weatherInfoMode;
    }

    /**
     * リクエストIDを取得
     * @return リクエストID
     */
    public long getRequestId() {
        return mRequestId;
    }

    /**
     * 天気情報の取得.
     * @return 天気情報
     */
    public NTWeatherForecastDataGroup getWeatherForecastDataGroup() {
        return mWeatherForecastDataGroup;
    }

    /**
     * 表示モードを取得
     * @return 表示モード
     */
    public WeatherItem getWeatherInfoMode() {
        return mWeatherInfoMode;
    }

}
