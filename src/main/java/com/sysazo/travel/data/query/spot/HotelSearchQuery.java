/*
 * Holds hotel search parameters: address codes, a limit defaulting to "50", an optional sortType
 * and a coordinate set only through setCoordinate. Address codes get '.' after each and lose the
 * final one, so ["13","14"] gives "13.14"; an empty or null list gives null.
 */
package com.sysazo.travel.data.query.spot;

import java.util.ArrayList;
import java.util.List;

public class HotelSearchQuery {

    private static final String DEFAULT_LIMIT = "50";

    public List<String> addressCodes = new ArrayList<>();
    public String limit = HotelSearchQuery.DEFAULT_LIMIT;
    public String sortType;
    private double lat;
    private double lon;

    public String getAddressCodesValue() {
        String value = null;
        if (addressCodes != null && !addressCodes.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String addressCode : addressCodes) {
                builder.append(addressCode);
                builder.append(".");
            }

            int length = builder.length();
            value = builder.substring(0, length - 1);
        }
        return value;
    }

    public String getCoordinateValue() {
        // Returns "lat,lon" only when both values are positive, so an unset coordinate, still at
        // 0.0, yields null.
        return (0.0 < lat && 0.0 < lon) ? String.valueOf(lat) + "," + String.valueOf(lon) : null;
    }

    public void setCoordinate(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

}
