package com.sysazo.components.map3.render.manager.palette.type;

/** An app-set paint that replaces the palette's paint of one area type. */
public class NTPalettePolygonPaint {

    private final int mFillColor;

    public NTPalettePolygonPaint(int fillColor) {
        mFillColor = fillColor;
    }

    public int getFillColor() {
        return mFillColor;
    }
}
