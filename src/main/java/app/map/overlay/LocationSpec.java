/*
 * Describes a location with a minimum and a maximum distance, built directly or through Builder.
 * The constructor and setLocation store a new NTGeoLocation made from the argument, not the
 * argument object. Unset distances default to Float.MIN_VALUE, the smallest positive float, not
 * zero or a negative value.
 */
package app.map.overlay;

import com.sysazo.components.common.location.NTGeoLocation;

public class LocationSpec {
    public static final NTGeoLocation DEFAULT_LOCATION = new NTGeoLocation();
    private NTGeoLocation location;
    private float minDistance;
    private float maxDistance;

    public LocationSpec(NTGeoLocation location, float minDistance, float maxDistance) {
        // These defaults are overwritten by the three lines after them, so the arguments decide
        // every field.
        this.location = DEFAULT_LOCATION;
        this.minDistance = Float.MIN_VALUE;
        this.maxDistance = Float.MIN_VALUE;
        this.location = new NTGeoLocation(location);
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public float getMinDistance() {
        return this.minDistance;
    }

    public float getMaxDistance() {
        return this.maxDistance;
    }

    public NTGeoLocation getLocation() {
        return this.location;
    }

    public void setMinDistance(float min) {
        this.minDistance = min;
    }

    public void setMaxDistance(float max) {
        this.maxDistance = max;
    }

    public void setLocation(NTGeoLocation location) {
        this.location = new NTGeoLocation(location);
    }

    public static final class Builder {
        private NTGeoLocation location;
        private float minDistance;
        private float maxDistance;

        public Builder() {
            // Starts from the shared DEFAULT_LOCATION; build passes it to the constructor, which
            // wraps it in a new NTGeoLocation, so no built spec holds the shared instance.
            this.location = LocationSpec.DEFAULT_LOCATION;
            this.minDistance = Float.MIN_VALUE;
            this.maxDistance = Float.MIN_VALUE;
        }

        public Builder setMinDistance(float min) {
            this.minDistance = min;
            return this;
        }

        public LocationSpec build() {
            return new LocationSpec(this.location, this.minDistance, this.maxDistance);
        }

        public Builder setMaxDistance(float max) {
            this.maxDistance = max;
            return this;
        }

        // Only a location accepted by the map utility replaces the default.
        public Builder setLocation(NTGeoLocation location) {
            // A rejected location keeps the earlier value, the default or a previously accepted
            // one, and the builder is still returned for chaining.
            if (com.sysazo.components.map3.util.d_2.g(location)) {
                this.location = new NTGeoLocation(location);
            }
            return this;
        }
    }
}
