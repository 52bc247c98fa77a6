/*
 * Named route segment that also keeps the points it was given. Both setters pass the points to the
 * base class and then refresh locations, so locations follows the most recent call.
 */
package app.route.overlay;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.manager.common.type.NTGeoJsonMultiLineFeature;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvLocationSegment;

import java.util.ArrayList;
import java.util.List;

public class RouteSegment
        extends NTNvLocationSegment {

    private String name;

    private List<NTGeoLocation> locations;

    public RouteSegment(String name) {

        this(name, null);
    }

    public RouteSegment(String name, NTGeoJsonMultiLineFeature feature) {

        this.name = name;

        if (feature != null) {

            List<List<NTGeoLocation>> multiGeometry = feature.getMultiLineStringGeometry().getLocationsList();

            // Each line string replaces the previous one, so locations ends up holding only the
            // last line.
            for (List<NTGeoLocation> locationList : multiGeometry) {
                setLocationList(locationList);
            }
        }

        setTolerance(1800);

        setReductZoomLevel(13f);
    }

    @Override
    public void setLocationIntegerList(List<List<Integer>> locationList) {

        super.setLocationIntegerList(locationList);

        locations = new ArrayList<>();

        for(List<Integer> point : locationList) {

            // Each point needs at least two entries, and they are swapped: [a, b] becomes
            // NTGeoLocation(b, a).
            NTGeoLocation geoLocation = new NTGeoLocation(point.get(1), point.get(0));

            locations.add(geoLocation);
        }
    }

    @Override
    public void setLocationList(List<NTGeoLocation> locationList) {

        super.setLocationList(locationList);

        // The caller's list is kept by reference.
        locations = locationList;
    }
}
