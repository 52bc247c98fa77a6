/*
 * A selectable spot pin anchored at its bottom, which uses map_pin_off unless it is given another
 * drawable.
 */
package com.sysazo.travel.map.marker.widget

import callout.TrafficTypes
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.marker.MapMarkerType

/**
 * マップ上に表示された選択可能なスポットを表すマーク
 */
class GallaNoMarker(mapContext: MapContext, location: NTGeoLocation, normalResId: Int? = null) :
	MapMarker(mapContext, MapMarkerType.COLLECTION_SPOT, location, normalResId ?: R.drawable.map_pin_off) {
	init {
		gravity = TrafficTypes.Alignment.BOTTOM
	}

	/**
	 * This keeps the selection flag and the marker type in step: selected sets SELECTED_MAP_SPOT,
	 * and unselected sets COLLECTION_SPOT.
	 */
	fun switchSelected(isSelected: Boolean) {
		this.isSelected = isSelected
		this.mapMarkerType = if (isSelected) MapMarkerType.SELECTED_MAP_SPOT else MapMarkerType.COLLECTION_SPOT
	}
}
