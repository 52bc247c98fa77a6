/*
 * A base cluster condition that stores a marker type and registers every given element through
 * addClusterElement, in list order, during construction. An empty list leaves it with no elements.
 */
package com.sysazo.travel.map.marker.widget

import com.sysazo.components.map3.render.manager.clustermarker.NTClusterElement
import com.sysazo.components.map3.render.manager.clustermarker.NTClusterMarkerCondition
import com.sysazo.travel.map.marker.MapMarkerType

open class MapClusterMarkerCondition(elements: List<NTClusterElement>, markerType: MapMarkerType) : NTClusterMarkerCondition() {
	var markerType: MapMarkerType

	init {
		this.markerType = markerType
		for (element in elements) {
			addClusterElement(element)
		}
	}
}
