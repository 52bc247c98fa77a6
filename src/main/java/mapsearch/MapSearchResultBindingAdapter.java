package mapsearch;

import android.widget.TextView;

import com.sysazo.travel.constants.SearchRange;

/**
 * Search range label of the map search result: a range with a title shows that title; the
 * address-area range, which has none, shows the area's name.
 */
public final class MapSearchResultBindingAdapter {

    private MapSearchResultBindingAdapter() {
    }

    public static void setAreaText(TextView view, String areaName, SearchRange searchRange) {
        Integer titleRes = searchRange == null ? null : searchRange.getTitleRes();
        if (titleRes != null) {
            view.setText(titleRes);
        } else {
            view.setText(areaName);
        }
    }
}
