/*
 * A location-log cluster element with type LOCATION_LOG, drawn with the log pin centred on its
 * point. It uses the same drawable and alignment as the cluster image in
 * LocationLogClusterMarkerCondition.
 */
package com.sysazo.travel.map.marker.widget

import callout.TrafficTypes
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.marker.MapMarkerType

class LocationLogClusterElement(mapContext: MapContext, location: NTGeoLocation) :
	MapClusterElement(mapContext, MapMarkerType.LOCATION_LOG, location) {
	init {
		setMarkerIconId(R.drawable.pin_log)
		setMarkerGravity(TrafficTypes.Alignment.CENTER)
	}
}
