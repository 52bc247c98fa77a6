/*
 * Collects spot search conditions, including hotel-specific filters, and converts them into
 * request parameter strings. List getters join codes with '.' and return null for an empty or null
 * list. The coordinate string, the Coordinate object and the radius exist only when both lat and
 * lon given to setCoordinate are positive, and getHotelSearchDistance depends on that through
 * getRadius.
 */
package com.sysazo.travel.data.query.spot;

import android.text.TextUtils;

import com.sysazo.travel.data.server.mocha.Coordinate;

import java.util.ArrayList;
import java.util.List;

public class SpotSearchQuery {

    private static final String DEFAULT_LIMIT = "50";
    public static final Integer DEFAULT_RADIUS = 5000;

    public List<String> categoryCodeList = new ArrayList<>();
    public String categoryCodesString;
    public List<String> excludeCategoryCodeList = new ArrayList<>();
    public List<String> addressCodeList = new ArrayList<>();
    public List<String> areaCodes = new ArrayList<>();
    public boolean isExcludeNode = false;
    public String limit = SpotSearchQuery.DEFAULT_LIMIT;
    public String keyword;
    private double lat;
    private double lon;
    private Integer radius = DEFAULT_RADIUS;
    public String offset;

    //hotel
    public String hotelLabel = "";
    public String hotelSort;
    public int hotelPriceLowerLimit = 0;
    public int hotelPriceUpperLimit = 99999999;
    public String hotelCheckInDate;
    public String hotelCheckOutDate;
    public String seasonCode;
    public String includeTagsString;
    public String genreId;

    public String getCategoryCodesValue() {
        // A non-empty preformatted categoryCodesString takes precedence, and categoryCodeList is
        // then ignored.
        if (!TextUtils.isEmpty(categoryCodesString)) {
            return categoryCodesString;
        }
        String value = null;
        if (categoryCodeList != null && !categoryCodeList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String categoryCode : categoryCodeList) {
                builder.append(categoryCode);
                builder.append(".");
            }

            // Each code is followed by '.', and the last character is cut off, so ["a","b"] gives
            // "a.b".
            int length = builder.length();
            value = builder.substring(0, length - 1);
        }
        return value;
    }

    public String getCategoryFilterValue() {
        String value = null;
        if (excludeCategoryCodeList != null && !excludeCategoryCodeList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String categoryCode : excludeCategoryCodeList) {
                // Excluded codes are prefixed with '-': ["x","y"] builds "-x.-y.", and dropping
                // the trailing '.' gives "-x.-y".
                builder.append("-");
                builder.append(categoryCode);
                builder.append(".");
            }

            int length = builder.length();
            value = builder.substring(0, length - 1);
        }
        return value;
    }

    public String getExcludeSpotValue() {
        return isExcludeNode ? "node" : null;
    }

    public String getAddressCodesValue() {
        String value = null;
        if (addressCodeList != null && !addressCodeList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String addressCode : addressCodeList) {
                builder.append(addressCode);
                builder.append(".");
            }
            int length = builder.length();
            value = builder.substring(0, length - 1);
        }
        return value;
    }

    public String getAreaCodesValue() {
        String value = null;
        if (areaCodes != null && !areaCodes.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String areaCode : areaCodes) {
                builder.append(areaCode);
                builder.append(".");
            }

            int length = builder.length();
            value = builder.substring(0, length - 1);
        }
        return value;
    }

    public String getCoordinateValue() {
        // Both values start at 0.0, so this returns null before setCoordinate is called, or when
        // either latitude or longitude is zero or negative.
        return (0.0 < lat && 0.0 < lon) ? lat + "," + lon : null;
    }

    public Coordinate getCoordinate() {
        return (0.0 < lat && 0.0 < lon) ? new Coordinate(lat, lon) : null;
    }

    public void setCoordinate(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public String getHotelSearchDistance() {
        // getRadius returns null when no coordinate is set or when radius was set to null.
        // Unboxing that into an int throws NullPointerException, so a positive coordinate and a
        // non-null radius must be in place before calling.
        int radius = getRadius();
        // Clamps the result to whole units from 1 to 5 using integer division. 5000 or more gives
        // "5", 1000 or less gives "1", and 2500 gives 2500/1000, which is "2".
        if (radius >= 5000) {
            return "5";
        } else if (radius <= 1000) {
            return "1";
        } else {
            return String.valueOf(radius / 1000);
        }
    }

    public Integer getRadius() {
        // The stored radius, which starts at DEFAULT_RADIUS, is returned only when a coordinate
        // exists; otherwise the result is null.
        return getCoordinateValue() != null ? radius : null;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }
}
