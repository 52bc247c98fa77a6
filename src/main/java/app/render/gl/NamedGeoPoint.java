/*
 * Pairs a name with an optional PointF, which it turns into a new NTGeoLocation each time one is
 * asked for.
 */
package app.render.gl;

import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;

public final class NamedGeoPoint implements DataResult {
    private final String name;
    private final PointF point;

    public NamedGeoPoint(String name, PointF point) {
        this.name = name;
        this.point = point;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public final NTGeoLocation getGeoLocation() {
        if (this.point == null) {
            return null;
        }
        // Passes y before x, so the point (x=139.7, y=35.6) gives NTGeoLocation(35.6, 139.7).
        return new NTGeoLocation(this.point.y, this.point.x);
    }
}
