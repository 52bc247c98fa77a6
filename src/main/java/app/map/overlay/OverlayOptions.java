/*
 * Collects the display options of an overlay: position, scale, opacity, margin, bounds, color
 * theme, visibility, motion and a distance value. Instances come only from Builder through the
 * private constructor, and every getter returns the stored reference or value as it stands.
 */
package app.map.overlay;

import com.sysazo.components.common.location.NTGeoLocation;

public class OverlayOptions {

    public static Builder builder() {
        return new Builder();
    }


    private NTGeoLocation position;
    private float scale;
    private float opacity;
    private MutableFloatRect margin;
    private FloatRect bounds;
    private FloatRange colorTheme;
    private boolean visible;
    private Motion motion;
    private DistanceValue distance;


    /**
     * Copies every Builder field except distance, so distance keeps its default value.
     */
    private OverlayOptions(Builder builder) {
        this.position = builder.position;
        this.scale = builder.scale;
        this.opacity = builder.opacity;
        this.margin = builder.margin;
        this.bounds = builder.bounds;
        this.colorTheme = builder.colorTheme;
        this.visible = builder.visible;
        this.motion = builder.motion;
    }


    public static final class Builder {

        private NTGeoLocation position = null;
        /**
         * Unset scale and opacity stay Float.MIN_VALUE, the smallest positive float; visible
         * defaults to false and object fields default to null.
         */
        private float scale = Float.MIN_VALUE;
        private float opacity = Float.MIN_VALUE;
        private FloatRange colorTheme = null;
        private MutableFloatRect margin = null;
        private FloatRect bounds = null;
        private boolean visible = false;
        private Motion motion = null;


        public Builder() {
        }


        public OverlayOptions build() {
            return new OverlayOptions(this);
        }


        public Builder setPosition(NTGeoLocation position) {
            // Stores a copy of the position, so later changes to the caller's NTGeoLocation do not
            // change the built options.
            this.position = new NTGeoLocation(position);
            return this;
        }


        public Builder setBounds(FloatRect bounds) {
            // Stores the caller's FloatRect reference; it is not copied.
            this.bounds = bounds;
            return this;
        }


    }


    public float getScale() {
        return scale;
    }


    public NTGeoLocation getPosition() {
        return position;
    }


    public MutableFloatRect getMargin() {
        return margin;
    }


    public DistanceValue getDistance() {
        return distance;
    }


    public Motion getMotion() {
        return motion;
    }


    public FloatRect getBounds() {
        return bounds;
    }


    public float getOpacity() {
        return opacity;
    }


    public FloatRange getColorTheme() {
        return colorTheme;
    }


    public boolean isVisible() {
        return visible;
    }


}
