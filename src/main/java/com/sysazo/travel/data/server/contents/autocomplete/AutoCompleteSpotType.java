/*
 * Kinds of spot autocomplete result, each pairing a lowercase key given in its annotation with a
 * drawable icon id. getSpotType folds the seven kinds into three SpotDataType groups, and
 * isAddress tests for the single address kind.
 */
package com.sysazo.travel.data.server.contents.autocomplete;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.SpotDataType;

import nb.c_2;

/**
 * スポットオートコンプリートの種類.
 */
public enum AutoCompleteSpotType {

    @c_2("spot")
    SPOT(R.drawable.ic_autocomplete_spot),
    @c_2("station")
    STATION(R.drawable.ic_autocomplete_node),
    @c_2("airport")
    AIRPORT(R.drawable.ic_autocomplete_airport),
    /**
     * The three bus stop kinds share one icon.
     */
    @c_2("busstop")
    BUS_STOP(R.drawable.ic_bus_stop),
    @c_2("shuttle_busstop")
    SHUTTLE_BUS_STOP(R.drawable.ic_bus_stop),
    @c_2("highway_busstop")
    HIGHWAY_BUS_STOP(R.drawable.ic_bus_stop),
    @c_2("address")
    ADDRESS(R.drawable.ic_autocomplete_spot);

    private final int iconId;

    private AutoCompleteSpotType(int iconId) {
        this.iconId = iconId;
    }

    public final int getIconId() {
        return iconId;
    }

    /**
     * SPOT, STATION and AIRPORT map to SPOT, and ADDRESS maps to ADDRESS. The default branch sends
     * all three bus stop kinds to NODE, as it would any constant added later without its own case.
     */
    public final SpotDataType getSpotType() {
        switch (this) {
            case SPOT:
            case STATION:
            case AIRPORT:
                return SpotDataType.SPOT;
            case ADDRESS:
                return SpotDataType.ADDRESS;
            default:
                return SpotDataType.NODE;
        }
    }

    public final boolean isAddress() {
        return this == ADDRESS;
    }

}
