/*
 * Builds distance circles centred on a given location. The inner circle gets the smaller radius
 * and is limited to a zoom range. The outer circle gets the larger radius and has no zoom range
 * set here.
 */
package com.sysazo.travel.map.figure;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.map.MapContext;
import com.sysazo.travel.map.figure.widget.DistanceCircleFigure;

import app.map.overlay.FloatRange;

public class MapFigureUtils {

    private static final float IN_DISTANCE = 100;
    private static final float OUT_DISTANCE = 200;

    /**
     * These bounds form the FloatRange given only to the inner circle; the outer circle keeps
     * whatever range CircleFigure uses by default.
     */
    private static final float IN_CIRCLE_MIN_ZOOM_INDEX = 15;
    private static final float IN_CIRCLE_MAX_ZOOM_INDEX = 24;

    /**
     * 内側の円の生成
     *
     * @param mapContext マップコンテキスト
     * @param ntGeoLocation 座標
     * @return 距離円
     */
    public static DistanceCircleFigure createInDistanceCircle(MapContext mapContext, NTGeoLocation ntGeoLocation) {
        DistanceCircleFigure figure = new DistanceCircleFigure(mapContext, ntGeoLocation);
        figure.setRadius(IN_DISTANCE);
        figure.setZoomRange(new FloatRange(IN_CIRCLE_MIN_ZOOM_INDEX, IN_CIRCLE_MAX_ZOOM_INDEX));
        return figure;
    }

    /**
     * 外側の円の生成
     *
     * @param mapContext マップコンテキスト
     * @param ntGeoLocation 座標
     * @return 距離円
     */
    public static DistanceCircleFigure createOutDistanceCircle(MapContext mapContext, NTGeoLocation ntGeoLocation) {
        DistanceCircleFigure figure = new DistanceCircleFigure(mapContext, ntGeoLocation);
        figure.setRadius(OUT_DISTANCE);
        return figure;
    }
}
