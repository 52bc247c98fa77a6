/*
 * A base cluster element that keeps the map context and a changeable marker type alongside the
 * location it passes on to NTClusterElement, so elements can be told apart by type.
 */
package com.sysazo.travel.map.marker.widget

import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.map3.render.manager.clustermarker.NTClusterElement
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.marker.MapMarkerType

open class MapClusterElement(
	val mapContext: MapContext,
	var mapMarkerType: MapMarkerType,
	location: NTGeoLocation
) : NTClusterElement(mapContext, location)
