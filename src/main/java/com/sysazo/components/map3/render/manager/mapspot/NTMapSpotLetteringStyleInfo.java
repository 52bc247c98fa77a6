/*
 * A style for one spot code, built only through its builder, which gathers the label style, zoom
 * range, margin, priority and grouping option. build then copies these values into final fields. A
 * simple style mapper files each style under its code.
 */
package com.sysazo.components.map3.render.manager.mapspot;

import app.map.overlay.FloatRange;
import callout.TrafficTypes;

/** The style of the spots of one code: label style, zoom range shown, margin and priority. */
public class NTMapSpotLetteringStyleInfo {

    private final NTMapSpotLetteringLabelStyle mLabelStyle;
    private final FloatRange mZoomRange;
    private final float mBboxMargin;
    private final int mPriority;
    private final NTMapSpotLetteringGroupingOption mGroupingOption;

    /**
     * Values are taken when build runs, so later builder changes don't alter styles already built.
     */
    private NTMapSpotLetteringStyleInfo(Builder builder) {
        mLabelStyle = builder.mLabelStyle;
        mZoomRange = builder.mZoomRange;
        mBboxMargin = builder.mBboxMargin;
        mPriority = builder.mPriority;
        mGroupingOption = builder.mGroupingOption;
    }

    /**
     * Each call returns a fresh builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    public NTMapSpotLetteringLabelStyle getLabelStyle() {
        return mLabelStyle;
    }

    /** The label style for a route mode; one style serves every mode. */
    public NTMapSpotLetteringLabelStyle getLabelStyle(TrafficTypes.RouteMode routeMode) {
        // The route mode is ignored.
        return mLabelStyle;
    }

    /**
     * Null when no grouping option was set.
     */
    public NTMapSpotLetteringGroupingOption getGroupingOption() {
        return mGroupingOption;
    }

    public FloatRange getZoomRange() {
        return mZoomRange;
    }

    public float getBoundingBoxMargin() {
        return mBboxMargin;
    }

    public int getPriority() {
        return mPriority;
    }

    /**
     * Unset values stay null, or 0 for margin and priority; build checks nothing and can be called
     * again to make more instances.
     */
    public static final class Builder {
        private NTMapSpotLetteringLabelStyle mLabelStyle;
        private FloatRange mZoomRange;
        private float mBboxMargin;
        private int mPriority;
        private NTMapSpotLetteringGroupingOption mGroupingOption;

        public Builder labelStyle(NTMapSpotLetteringLabelStyle labelStyle) {
            mLabelStyle = labelStyle;
            return this;
        }

        public Builder zoomRange(FloatRange zoomRange) {
            mZoomRange = zoomRange;
            return this;
        }

        public Builder bboxMargin(float bboxMargin) {
            mBboxMargin = bboxMargin;
            return this;
        }

        public Builder priority(int priority) {
            mPriority = priority;
            return this;
        }

        public Builder groupingOption(NTMapSpotLetteringGroupingOption groupingOption) {
            mGroupingOption = groupingOption;
            return this;
        }

        /**
         * Each call makes a new instance from the current values.
         */
        public NTMapSpotLetteringStyleInfo build() {
            return new NTMapSpotLetteringStyleInfo(this);
        }
    }
}
