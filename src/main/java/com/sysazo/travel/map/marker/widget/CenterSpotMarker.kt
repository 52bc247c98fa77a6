/*
 * A center pin that shows a label callout to the right of the pin when it is built, but only if it
 * has any main or sub text. With neither, it is a bare pin with bottom gravity.
 */
package com.sysazo.travel.map.marker.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.TextView
import callout.TrafficTypes
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.marker.MapMarkerType

@SuppressLint("InflateParams")
class CenterSpotMarker(
	mapContext: MapContext,
	location: NTGeoLocation,
	normalResId: Int?,
	subText: String?,
	mainText: String?
) : MapMarker(mapContext, MapMarkerType.CENTER_SPOT, location, normalResId ?: R.drawable.pin_center) {

	init {
		gravity = TrafficTypes.Alignment.BOTTOM
		val hasText = when {
			!mainText.isNullOrEmpty() && !subText.isNullOrEmpty() -> "$mainText\n$subText"
			// With only main text, a trailing newline is kept, so main "A" gives "A\n". With only
			// sub text, that text is used alone.
			mainText.isNullOrEmpty().not() -> "$mainText\n"
			subText.isNullOrEmpty().not() -> "$subText"
			else -> ""
		}
		if (hasText.isNotEmpty()) {
			calloutPosition = TrafficTypes.RelativePosition.RIGHT_OF
			val layout = LayoutInflater.from(mapContext).inflate(R.layout.map_widget_callout_spot_name_label, null) as? TextView
			layout?.text = hasText
			callout = layout
			showCallout()
		}
	}
}
