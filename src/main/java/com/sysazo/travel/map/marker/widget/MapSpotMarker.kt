/*
 * Spot pin of type MAP_SPOT, anchored at its bottom edge, that shows the given icon or map_pin_off
 * when none is given.
 */
package com.sysazo.travel.map.marker.widget

import androidx.annotation.DrawableRes
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.marker.MapMarkerType
import callout.TrafficTypes

/**
 * スポットピンマーカー
 */
class MapSpotMarker(mapContext: MapContext, location: NTGeoLocation, @DrawableRes iconHighlight: Int?) : MapMarker(
        mapContext = mapContext,
        mapMarkerType = MapMarkerType.MAP_SPOT,
        location = location,
        icon = iconHighlight ?: R.drawable.map_pin_off
) {

    init {
        gravity = TrafficTypes.Alignment.BOTTOM
    }

    /**
     * ピンの選択状態を切り替える.
     */
    fun switchSelected(isSelected: Boolean) {
        this.isSelected = isSelected
        // Selection toggles the type between SELECTED_MAP_SPOT and MAP_SPOT and sets the
        // MarkerItem's isSelected flag, while the priority stays at the value copied when the pin
        // was built.
        mapMarkerType = if (isSelected) {
            MapMarkerType.SELECTED_MAP_SPOT
        } else {
            MapMarkerType.MAP_SPOT
        }
    }
}
