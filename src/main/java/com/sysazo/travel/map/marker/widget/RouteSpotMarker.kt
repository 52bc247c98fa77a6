/*
 * Route endpoint pin anchored at its bottom edge, whose icon is picked from the marker type passed
 * in and whose type is also kept on the marker.
 */
package com.sysazo.travel.map.marker.widget

import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.marker.MapMarkerType
import callout.TrafficTypes

/**
 * ルート上のスポットのピンマーカー
 * @param mapMarkerType 出発地・到着地のUI表示に使用。[MapMarkerType.DEPARTURE]もしくは[MapMarkerType.DESTINATION]を設定
 */
class RouteSpotMarker(
        mapContext: MapContext,
        location: NTGeoLocation,
        mapMarkerType: MapMarkerType
) : MapMarker(
        mapContext = mapContext,
        mapMarkerType = mapMarkerType,
        location = location,
        icon = if (mapMarkerType == MapMarkerType.DEPARTURE) {
            R.drawable.map_pin_from
        } else {
            // Any type other than DEPARTURE, not only DESTINATION, gets map_pin_to, so passing
            // some other type still builds a pin with the arrival icon.
            R.drawable.map_pin_to
        }
) {

    init {
        gravity = TrafficTypes.Alignment.BOTTOM
    }
}
