package com.sysazo.components.map3.render.manager.postalcodeshapeareapolygon;

import android.content.Context;

import com.sysazo.components.map3.render.layer.postalcodeareapolygon.PostalCodeFigure;

/** A figure of a postal code area; the area layer's figures draw the polygons themselves. */
public abstract class NTPostalCodeShapeAreaPolygonFigure extends PostalCodeFigure {

    public NTPostalCodeShapeAreaPolygonFigure(Context context, boolean isMapNoteOverlay) {
        super(context, isMapNoteOverlay);
    }

    /** Releases what the figure holds; the shape item calls it when it drops the figure. */
    public abstract void destroy();
}
