/*
 * Holds article search conditions as public mutable fields and turns them into request parameter
 * strings. Interest labels, providers and areas are each joined with '.', and each joined getter
 * returns null for a null or empty list. The exception is getAreaCodesValue, which falls back to
 * the single areaCode field, and that field may itself be null.
 */
package com.sysazo.travel.data.query.article;

import android.text.TextUtils;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.data.server.contents.InterestLabel;
import com.sysazo.travel.data.server.contents.PlanArea;
import com.sysazo.travel.data.server.mocha.Provider;

import java.util.ArrayList;
import java.util.List;

public class ArticleSearchQuery {

    private static final String DEFAULT_LIMIT = "50";

    public List<PlanArea> areaList = new ArrayList<>();
    public String areaCode;
    public List<InterestLabel> interestLabelList = new ArrayList<>();
    public List<Provider> providerList = new ArrayList<>();
    public String keyword;
    public String limit = DEFAULT_LIMIT;
    public NTGeoLocation location;
    public Integer radius;
    public String offset;

    public String getInterestLabelCodesValue() {
        String value = null;
        if (interestLabelList != null && !interestLabelList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (InterestLabel label : interestLabelList) {
                builder.append(".");
                // A label's childIds string replaces its id when non-empty, so childIds "10.11"
                // followed by a label with id 2 builds ".10.11.2".
                builder.append(TextUtils.isEmpty(label.childIds) ? label.id : label.childIds);
            }
            // Each item is preceded by '.', so dropping the first character removes the leading
            // separator, giving "10.11.2".
            value = builder.toString().substring(1);
        }
        return value;
    }

    public String getProviderIdValue() {
        String value = null;
        if (providerList != null && !providerList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (Provider provider : providerList) {
                builder.append(".");
                builder.append(provider.id);
            }
            value = builder.toString().substring(1);
        }
        return value;
    }

    public String getAreaCodesValue() {
        String value;
        if (areaList != null && !areaList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (PlanArea area : areaList) {
                builder.append(".");
                builder.append(area.getId());
            }
            value = builder.toString().substring(1);
        } else {
            value = areaCode;
        }
        return value;
    }

    public String getCoordinateValue() {
        String coordinateValue = null;
        // Only a location whose existValue reports true yields "latitude,longitude"; otherwise the
        // result is null.
        if (location != null && location.existValue()) {
            coordinateValue = location.getLatitude() + "," + location.getLongitude();
        }
        return coordinateValue;
    }
}
