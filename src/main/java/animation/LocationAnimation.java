/*
 * Moves a geographic location from a start point to an end point, blending latitude and longitude
 * separately with the same progress. Each frame it hands a newly built location to an optional
 * listener. At or past the duration it sends the end location and reports done.
 */
package animation;

import com.sysazo.components.common.location.NTGeoLocation;

public class LocationAnimation extends Animation {
    private LocationListener2 listener3;
    private NTGeoLocation startLocation;
    private NTGeoLocation endLocation;

    public interface LocationListener2 {
        void onUpdate(NTGeoLocation location);
    }

    public LocationAnimation(NTGeoLocation start, NTGeoLocation end) {
        this.startLocation = new NTGeoLocation(start);
        this.endLocation = new NTGeoLocation(end);
    }

    @Override
    public boolean applyFrame(long elapsedTime) {
        // A new object on each frame lets a listener keep the reference without later frames
        // changing it.
        NTGeoLocation interpolated = new NTGeoLocation();
        boolean finished = false;
        if (elapsedTime >= this.duration) {
            interpolated.set(this.endLocation);
            finished = true;
        } else {
            // Example: latitude 35 to 36 with progress 0.25 gives 35.25.
            double progress = interpolator != null ? interpolator.interpolate(elapsedTime, duration) : (double) elapsedTime / (double) duration;
            interpolated.set(
                    startLocation.getLatitude() + (endLocation.getLatitude() - startLocation.getLatitude()) * progress,
                    startLocation.getLongitude() + (endLocation.getLongitude() - startLocation.getLongitude()) * progress
            );
        }
        if (this.listener3 != null) {
            this.listener3.onUpdate(interpolated);
        }
        return finished;
    }

    public void setListener(LocationListener2 listener) {
        this.listener3 = listener;
    }
}
