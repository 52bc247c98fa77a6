/*
 * Marker kinds, each with a fixed priority from 10 for the selected and add-location spots down to
 * 0 for location log points; several kinds share a value, so priority alone does not tell them
 * apart.
 */
package com.sysazo.travel.map.marker;

public enum MapMarkerType {
    /**
     * 選択されたスポットピン
     */
    SELECTED_MAP_SPOT(10),
    /**
     * マップスポット追加時のタップ地点
     */
    ADD_LOCATION_SPOT(10),
    /**
     * 距離計測ピン
     */
    DISTANCE(5),
    /**
     * 現在地
     */
    MY_LOCATION(4),
    /**
     * 到着地点/ 目的地
     */
    DESTINATION(3),
    /**
     * 出発地点/ 出発
     */
    DEPARTURE(3),
    /**
     * マップスポット
     */
    MAP_SPOT(1),
    /**
     * マップスポット_小
     */
    MAP_SPOT_SMALL(1),
    /**
     * スケジュールスポット
     */
    SCHEDULE_SPOT(1),
    /**
     * コレクション
     */
    COLLECTION_SPOT(1),
    /**
     * 地図中心
     */
    CENTER_SPOT(1),
    /**
     * 測位ログ
     */
    LOCATION_LOG(0);

    private final int priority;

    MapMarkerType(int priority) {
        this.priority = priority;
    }

    public final int getPriority() {
        return priority;
    }
}
