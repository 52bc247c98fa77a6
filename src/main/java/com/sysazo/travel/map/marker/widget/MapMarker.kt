/*
 * Base map pin built on MarkerItem: the constructor places it at the given location, sets its icon
 * ids and copies the priority of its marker type.
 */
package com.sysazo.travel.map.marker.widget

import androidx.annotation.DrawableRes
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.map3.render.layer.marker.MarkerItem
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.marker.MapMarkerType

open class MapMarker(
        val mapContext: MapContext,
        mapMarkerType: MapMarkerType,
        location: NTGeoLocation,
        @DrawableRes icon: Int,
        iconHighlight: Int? = null
) : MarkerItem(mapContext) {

    /**
     * Reassigning this later does not change priority, which is read from the type only in init.
     */
    var mapMarkerType: MapMarkerType = mapMarkerType

    init {
        setLocation(location)
        // With a highlight id, four ids are passed with the highlight first and the plain icon in
        // the other three places; otherwise only the single icon is set.
        if (iconHighlight != null) {
            setIconId(iconHighlight, icon, icon, icon)
        } else {
            setIconId(icon)
        }
        priority = mapMarkerType.priority
    }
}
