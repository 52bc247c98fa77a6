/*
 * Pin that is built already in the selected type, anchored at its bottom edge, defaulting to the
 * pin_search_on icon, and that shows a text callout to its right when a name or sub-name is given.
 * The label is assembled once in init, so later changes to the names need a new marker.
 */
package com.sysazo.travel.map.marker.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.marker.MapMarkerType
import callout.TrafficTypes

/**
 * スポットピンマーカー（選択中のマップスポット用）
 */
@SuppressLint("InflateParams")
class SelectedSpotPinMarker(
        mapContext: MapContext,
        location: NTGeoLocation,
        @DrawableRes iconHighlight: Int? = null,
        name: String?,
        subName: String?
) : MapMarker(
        mapContext = mapContext,
        mapMarkerType = MapMarkerType.SELECTED_MAP_SPOT,
        location = location,
        icon = iconHighlight ?: R.drawable.pin_search_on
) {

    init {
        gravity = TrafficTypes.Alignment.BOTTOM

        // SubName comes first, followed by a line break, then name, each skipped when null or
        // empty: subName "A" and name "B" give "A\nB", name "B" alone gives "B", subName "A" alone
        // gives "A" plus a trailing line break.
        val calloutText = StringBuilder()
        if (!subName.isNullOrEmpty()) {
            calloutText.append(subName).append("\n")
        }
        if (!name.isNullOrEmpty()) {
            calloutText.append(name)
        }
        // When both strings are null or empty, no callout is set and none is shown.
        if (0 < calloutText.length) {
            calloutPosition = TrafficTypes.RelativePosition.RIGHT_OF
            // Inflated with no parent; if the layout root is not a TextView the as? cast gives
            // null, so callout is set to null while showCallout still runs.
            val textView = LayoutInflater.from(mapContext).inflate(R.layout.map_widget_callout_spot_name_label, null) as? TextView
            textView?.text = "${calloutText}"
            callout = textView
            showCallout()
        }
    }
}
