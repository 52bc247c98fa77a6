/*
 * Pin for a schedule spot, anchored at its bottom edge, of type SCHEDULE_SPOT, showing the given
 * icon or map_pin_off when the argument is omitted or null.
 */
package com.sysazo.travel.map.marker.widget

import androidx.annotation.DrawableRes
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.marker.MapMarkerType
import callout.TrafficTypes

/**
 * スポットピンマーカー（未選択のスケジュールスポット用）
 */
class ScheduleSpotMarker(mapContext: MapContext, location: NTGeoLocation, @DrawableRes iconHighlight: Int? = null) : MapMarker(
        mapContext = mapContext,
        mapMarkerType = MapMarkerType.SCHEDULE_SPOT,
        location = location,
        icon = iconHighlight ?: R.drawable.map_pin_off
) {

    init {
        gravity = TrafficTypes.Alignment.BOTTOM
    }

    /**
     * ピンの選択状態を切り替える
     */
    fun switchSelected(isSelected: Boolean) {
        this.isSelected = isSelected
        // Selecting uses the same SELECTED_MAP_SPOT type as the other spot pins, but deselecting
        // returns to SCHEDULE_SPOT rather than MAP_SPOT, so the pin keeps its schedule type.
        mapMarkerType = if (isSelected) {
            MapMarkerType.SELECTED_MAP_SPOT
        } else {
            MapMarkerType.SCHEDULE_SPOT
        }
    }
}
