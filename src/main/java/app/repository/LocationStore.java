/*
 * Holds a location, a place name and an int search radius, each through a getter and setter pair.
 */
package app.repository;

import com.sysazo.components.common.location.NTGeoLocation;

public interface LocationStore {
    NTGeoLocation getLocation();
    void setLocation(NTGeoLocation value);
    String getPlaceName();
    void setPlaceName(String value);
    int getSearchRadius();
    void setSearchRadius(int value);
}
