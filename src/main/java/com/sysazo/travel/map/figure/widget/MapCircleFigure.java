/*
 * Base for map circles that records which MapFigureType each figure belongs to, so FigureManager
 * can later remove figures by type. At construction it also copies that type's priority onto the
 * underlying CircleFigure.
 */
package com.sysazo.travel.map.figure.widget;

import android.content.Context;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.layer.figure.CircleFigure;
import com.sysazo.travel.map.figure.MapFigureType;

/**
 * 地図上に表示される円です。
 */
public abstract class MapCircleFigure extends CircleFigure {

    private final MapFigureType mMapFigureType;

    public MapCircleFigure(Context context, MapFigureType mapFigureType, NTGeoLocation location) {
        super(context);
        setCenterLocation(location);
        this.setPriority(mapFigureType.priority);
        this.mMapFigureType = mapFigureType;
    }

    public MapFigureType getMapFigureType() {
        return mMapFigureType;
    }
}
