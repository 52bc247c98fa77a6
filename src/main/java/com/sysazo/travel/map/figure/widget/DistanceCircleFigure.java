/*
 * A DISTANCE-type map circle drawn as an outline only. Its centre colour has alpha 0, its edge is
 * black at alpha 77 of 255, and the edge width comes from a dimension resource.
 */
package com.sysazo.travel.map.figure.widget;

import android.content.Context;
import android.graphics.Color;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.R;
import com.sysazo.travel.map.figure.MapFigureType;

/**
 * 地図上に距離を示す円です。
 */
public class DistanceCircleFigure extends MapCircleFigure {

    public DistanceCircleFigure(Context context, NTGeoLocation location) {
        super(context, MapFigureType.DISTANCE, location);
        setCenterColor(Color.argb(0, 255, 255, 255));
        setEdgeColor(Color.argb(77, 0, 0, 0));
        setEdgeWidth(context.getResources().getDimension(R.dimen.locator_circle_line));
    }
}
