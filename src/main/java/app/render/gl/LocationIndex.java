/*
 * Declares a lookup that finds the NamedGeoPoint nearest a location at a given zoom, and lets
 * callers register data sources.
 */
package app.render.gl;

import com.sysazo.components.common.location.NTGeoLocation;

public interface LocationIndex {

    NamedGeoPoint findNearestWithExpandLocation(NTGeoLocation geoLocation, double zoom);

    void addDataSource(DataSource2 dataSource);
}
