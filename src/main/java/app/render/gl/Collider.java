package app.render.gl;

import com.sysazo.components.common.location.NTGeoLocation;

/**
 * Finds the geometry of a data source nearest to a location.
 */
public interface Collider {

    void setDataSource2(DataSource2 dataSource);

    NamedGeoPoint findNearestWithExpandLocation(NTGeoLocation location, double distance);
}
