/*
 * A cluster condition for location-log elements. It hands the elements and LOCATION_LOG to the
 * base class, which registers each element. It then sets a clustering distance of 16 and a
 * single-image cluster marker that uses the centred log pin, matching LocationLogClusterElement.
 */
package com.sysazo.travel.map.marker.widget

import com.sysazo.components.map3.render.manager.clustermarker.NTClusterElement
import com.sysazo.components.map3.render.manager.clustermarker.type.NTClusterMarkerSingleImage
import callout.TrafficTypes
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.marker.MapMarkerType

class LocationLogClusterMarkerCondition(mapContent: MapContext, elements: List<NTClusterElement>) :
	MapClusterMarkerCondition(elements, MapMarkerType.LOCATION_LOG) {
	init {
		// マーカーをクラスタリングする近接点距離
		clusterDistance = MARKER_CLUSTER_DISTANCE

		// クラスタマーカー
		this.clusterMarkerImageAsset = NTClusterMarkerSingleImage(mapContent, R.drawable.pin_log, TrafficTypes.Alignment.CENTER)
	}

	companion object {
		/**
		 * マーカーをクラスター化させる距離を設定します.
		 */
		private const val MARKER_CLUSTER_DISTANCE = 16
	}
}
