/*
 * Describes how one spot's label looks, for use by the spot style info. The icon and gravity are
 * fixed when the style is made through the icon factory, while the offset, scale, origin point and
 * addition labels are set afterwards. None of the setters lock or validate.
 */
package com.sysazo.components.map3.render.manager.mapspot;

import java.util.ArrayList;
import java.util.List;

import app.geom.Point2F;
import callout.TrafficTypes;

/**
 * How a spot is drawn: its image (an icon resource), anchored by a gravity, offset and scale, an
 * optional origin point and addition labels.
 */
public class NTMapSpotLetteringLabelStyle {

    /** Where the label image comes from. */
    public enum LabelSource {
        ICON_RESOURCE, VIEW
    }

    private final LabelSource mLabelSource;
    private final int mIconResource;
    private final TrafficTypes.Alignment mGravity;
    /**
     * By default the label is unshifted and at scale 1.
     */
    private Point2F mOffset = new Point2F(0f, 0f);
    private float mLabelScale = 1f;
    /**
     * The origin point starts off, with colour 0, until setOriginPoint is called.
     */
    private boolean mOriginPointEnable;
    private int mOriginPointColor;
    private final List<NTMapSpotLetteringAdditionStyle> mAdditionStyleList = new ArrayList<>();

    /**
     * Private, so instances are made through icon().
     */
    private NTMapSpotLetteringLabelStyle(LabelSource labelSource, int iconResource, TrafficTypes.Alignment gravity) {
        mLabelSource = labelSource;
        mIconResource = iconResource;
        mGravity = gravity;
    }

    public static NTMapSpotLetteringLabelStyle icon(int iconResId, TrafficTypes.Alignment gravity) {
        // iconResId is not checked; 0 is stored like any other id.
        return new NTMapSpotLetteringLabelStyle(LabelSource.ICON_RESOURCE, iconResId, gravity);
    }

    public LabelSource getLabelSource() {
        return mLabelSource;
    }

    public int getIconResource() {
        return mIconResource;
    }

    public TrafficTypes.Alignment getGravity() {
        return mGravity;
    }

    public Point2F getOffset() {
        return mOffset;
    }

    public void setOffset(Point2F offset) {
        // The given point is stored by reference; null is accepted.
        mOffset = offset;
    }

    public float getLabelScale() {
        return mLabelScale;
    }

    public void setLabelScale(float labelScale) {
        mLabelScale = labelScale;
    }

    public boolean getOriginPointEnable() {
        return mOriginPointEnable;
    }

    public int getOriginPointColor() {
        return mOriginPointColor;
    }

    /** Draws a point of the colour at the spot's place under the label. */
    public void setOriginPoint(boolean enable, int color) {
        // The colour is stored even when enable is false.
        mOriginPointEnable = enable;
        mOriginPointColor = color;
    }

    public List<NTMapSpotLetteringAdditionStyle> getAdditionStyleList() {
        // Returns the live list, so adding to it has the same effect as addAdditionStyle.
        return mAdditionStyleList;
    }

    public void addAdditionStyle(NTMapSpotLetteringAdditionStyle style) {
        // Styles keep insertion order, and the same style can be added twice.
        mAdditionStyleList.add(style);
    }
}
