/*
 * Small spot marker of type MAP_SPOT_SMALL that shows the given icon or marupochi, centred on its
 * location rather than anchored at the bottom like the other spot pins.
 */
package com.sysazo.travel.map.marker.widget

import androidx.annotation.DrawableRes
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.marker.MapMarkerType
import callout.TrafficTypes

/**
 * 小さいスポットピンマーカー
 */
class SpotSmallMarker(mapContext: MapContext, location: NTGeoLocation, @DrawableRes iconHighlight: Int? = null) : MapMarker(
        mapContext = mapContext,
        mapMarkerType = MapMarkerType.MAP_SPOT_SMALL,
        location = location,
        icon = iconHighlight ?: R.drawable.marupochi
) {

    init {
        gravity = TrafficTypes.Alignment.CENTER
    }

    /**
     * ピンの選択状態を切り替える.
     */
    fun switchSelected(isSelected: Boolean) {
        this.isSelected = isSelected
        // Selecting gives it the same SELECTED_MAP_SPOT type as the full-size pins, and
        // deselecting returns it to MAP_SPOT_SMALL, not MAP_SPOT.
        mapMarkerType = if (isSelected) {
            MapMarkerType.SELECTED_MAP_SPOT
        } else {
            MapMarkerType.MAP_SPOT_SMALL
        }
    }
}
