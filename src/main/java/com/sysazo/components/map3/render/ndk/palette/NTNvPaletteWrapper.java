/*
 * Wraps another INTNvPalette and forwards every interface method to it unchanged. It adds two maps
 * that the app fills with replacement paints: polygon paints keyed by area type and icon paints
 * keyed by kind. No forwarding method consults these maps, so drawing code reads them through the
 * getModify getters. Access to the maps is synchronized on the wrapper, while forwarded calls take
 * no lock of the wrapper and leave any locking to the wrapped palette.
 */
package com.sysazo.components.map3.render.ndk.palette;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * A palette with paints replaced by the app: polygon paints by area type and icon paints by
 * kind, kept for the drawing code; everything else comes from the palette.
 */
public class NTNvPaletteWrapper implements INTNvPalette {

    /**
     * Every forwarding method calls this palette without a null check, so it must be non-null
     * before any of them runs.
     */
    private final INTNvPalette mPalette;
    /**
     * One paint per area type: a later put replaces the earlier paint, and an absent type reads
     * back as null.
     */
    private final Map<Integer, Object> mPolygonPaints = new HashMap<>();
    private final Map<Integer, Object> mIconPaints = new HashMap<>();

    public NTNvPaletteWrapper(INTNvPalette palette) {
        mPalette = palette;
    }

    public INTNvPalette getPalette() {
        return mPalette;
    }

    /**
     * HashMap accepts a null paint, after which getModifyPolygonPaint returns null exactly as for
     * an absent area type.
     */
    public synchronized void setModifyPolygonPaint(int areaType, Object paint) {
        mPolygonPaints.put(areaType, paint);
    }

    public synchronized void removeModifyPolygonPaint(int areaType) {
        mPolygonPaints.remove(areaType);
    }

    public synchronized void setModifyIconPaint(int kind, Object paint) {
        mIconPaints.put(kind, paint);
    }

    /**
     * Removes from the icon map; removing a kind that is absent does nothing.
     */
    public synchronized void removeIconPaint(int kind) {
        mIconPaints.remove(kind);
    }

    public synchronized Object getModifyPolygonPaint(int areaType) {
        return mPolygonPaints.get(areaType);
    }

    public synchronized Object getModifyIconPaint(int kind) {
        return mIconPaints.get(kind);
    }

    @Override
    public long getNative() {
        return mPalette.getNative();
    }

    @Override
    public int getMode() {
        return mPalette.getMode();
    }

    @Override
    public void setMode(int mode) {
        mPalette.setMode(mode);
    }

    @Override
    public int getLayer() {
        return mPalette.getLayer();
    }

    @Override
    public void updateLayer(int meshScale, float meshZoom) {
        mPalette.updateLayer(meshScale, meshZoom);
    }

    @Override
    public NTNvConcatImage getSymbolImage() {
        return mPalette.getSymbolImage();
    }

    @Override
    public NTNvConcatImage getMarkImage() {
        return mPalette.getMarkImage();
    }

    @Override
    public NTNvPaletteAnnotationPaint getAnnotationPaint(long ntjCode, float ratio, Typeface typeface) {
        return mPalette.getAnnotationPaint(ntjCode, ratio, typeface);
    }

    @Override
    public NTNvPaletteAnnotationPaint getAnnotationPaint(long ntjCode, float ratio, Typeface typeface, float letterSpacing) {
        return mPalette.getAnnotationPaint(ntjCode, ratio, typeface, letterSpacing);
    }

    @Override
    public NTNvPalettePolylinePaint getPolylinePaint(long ntjCode) {
        return mPalette.getPolylinePaint(ntjCode);
    }

    @Override
    public NTNvPaletteIconPaint getIconPaint(long ntjCode) {
        return mPalette.getIconPaint(ntjCode);
    }

    @Override
    public NTNvPaletteMarkPaint getMarkPaint(long ntjCode) {
        return mPalette.getMarkPaint(ntjCode);
    }

    @Override
    public NTNvPaletteMatPaint getMatPaint(long ntjCode) {
        return mPalette.getMatPaint(ntjCode);
    }

    @Override
    public long[] getNtjCodeList(int category) {
        return mPalette.getNtjCodeList(category);
    }

    @Override
    public void destroy() {
        // Destroying the wrapper destroys the wrapped palette; the replacement maps keep their
        // entries.
        mPalette.destroy();
    }
}
