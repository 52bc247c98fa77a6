/*
 * Edit actions on a spot, each mapped by getValue to a snake-case string such as "poi_fix_cancel".
 */
package com.sysazo.travel.constants;

public enum SpotEditAction {
    POI_PUT("poi_put"),
    POI_FIX("poi_fix"),
    POI_FIX_CANCEL("poi_fix_cancel"),
    MOVE_CHANGE("move_change");

    private final String value;
    SpotEditAction(String _value) {
        value = _value;
    }

    public final String getValue() {
        return value;
    }
}
