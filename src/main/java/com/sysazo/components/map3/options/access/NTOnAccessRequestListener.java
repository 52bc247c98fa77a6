/*
 * Callback contract that reports the outcome of data requests, tagged with the kind of data
 * requested. Success and failure arrive through two separate methods that receive only the type,
 * so a listener learns which kind of data succeeded or failed but nothing about the specific
 * request or the cause.
 */
package com.sysazo.components.map3.options.access;

/**
 * [JA] 情報バッファーへのリクエスト状況を受け取るインターフェースです。
 */
public interface NTOnAccessRequestListener {

    /**
     * [JA] マップへのリクエストタイプ名一覧です。
     */
    enum NTMapRequestType {
        /**
         * Some constants, such as PRELOAD_MAP, TRAFFIC and MAP_ICON, have no same-named create
         * method in NTMapAccess, so these types do not map one-to-one onto loader factories.
         */
        MARS_CONFIG,
        MAP,
        PALETTE,
        ANNOTATION,
        PRELOAD_MAP,
        INDOOR,
        HOLIDAY,
        SATELLITE,
        ADDITION_TILE,
        TRAFFIC,
        TRAFFIC_CONGESTION,
        TRAFFIC_REGULATION,
        TRAFFIC_FINE,
        DEFINED_REGULATION,
        ROAD_REGULATION,
        ROAD_WIDTH,
        ADMINISTRATIVE_CODE,
        ADMINISTRATIVE_POLYGON,
        AREAPOLYGON_CODE,
        AREAPOLYGON,
        ELEVATION,
        BRASATEC,
        RAINFALL,

        UVRAYS,
        GRID_WEATHER,
        GRID_FROZEN_ROAD,
        POLLEN,
        TEMPERATURE,
        TYPHOON,

        SNOWCOVER,
        SNOWDEPTH,
        WINDBLOW,

        MAP_ICON,
        MAP_SPOT,
        BUS_ROUTE,

        OPENED_ROAD,
        ANNOTATION_ALONG_LINE,
        CUSTOMIZED_ROUTE_INFO,
        CUSTOMIZED_ROUTE_SHAPE,
        MESH_CLUSTER,
        MAP_CAPTURE,
        TRAIN_ROUTE,
        THUNDER,
        LANDMARK,
        TURN_RESTRICTION,
        ROADSIDE_TREE
    }

    /**
     * [JA] リクエスト完了時に呼び出されます。
     *
     * @param requestType リクエストを実行した情報種別
     */
    void onAccessSuccess(NTMapRequestType requestType);

    /**
     * [JA] リクエスト失敗時に呼び出されます。
     *
     * @param requestType リクエストを実行した情報種別
     */
    void onAccessFailure(NTMapRequestType requestType);
}
