/*
 * A map pin whose callout is shown as soon as it is built, in one of two forms chosen by the
 * constructor. The spot-name form puts the name above the pin, with an add button accessory that
 * removes the pin and then reports the tap to the listener. The error form shows a message of up
 * to two lines. Both forms use bottom gravity, and both show their callout again on a marker click
 * only while no callout is showing. Each display inflates a fresh callout layout.
 */
package com.sysazo.travel.map.marker.widget

import android.graphics.PointF
import android.view.LayoutInflater
import app.databinding.MapAddSpotCalloutBinding
import callout.TrafficTypes
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.map3.render.layer.marker.MarkerItem
import com.sysazo.components.map3.render.layer.marker.ResourceIconMarker
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.OnClickMapCalloutListener
import com.sysazo.travel.map.marker.MapMarkerType

class AddSpotCallOutMarker : MapMarker {

	companion object {
		/**
		 * This limits the error message text to at most two lines.
		 */
		private const val ERROR_MESSAGE_MAX_LINES = 2
	}

	private fun showAddSpotErrorCallOut(context: MapContext, marker: MapMarker, title: String) {
		val binding = MapAddSpotCalloutBinding.inflate(LayoutInflater.from(context), null, false)
		binding.nameView.text = title
		binding.nameView.maxLines = ERROR_MESSAGE_MAX_LINES
		marker.callout = binding.root
		marker.setCalloutPosition(TrafficTypes.RelativePosition.ABOVE)
		marker.showCallout()
	}

	/**
	 * 上部にテキスト（スポット名）と「追加」ボタンを表示するマーカー.
	 *
	 * @param mapContext マップコンテキスト
	 * @param location 地理情報
	 * @param spotName スポット名
	 * @param clickListener 「追加」ボタンクリック時のリスナー
	 * @param normalResId マーカーアイコンの画像リソース
	 */
	constructor(
		mapContext: MapContext,
		location: NTGeoLocation,
		spotName: String,
		clickListener: OnClickMapCalloutListener,
		normalResId: Int? = null
	) : super(mapContext, MapMarkerType.ADD_LOCATION_SPOT, location, normalResId ?: R.drawable.pin_callout) {
		gravity = TrafficTypes.Alignment.BOTTOM
		setOnMarkerClickListener(object : MarkerItem.OnMarkerClickListener {
			override fun onMarkerClick(marker: MarkerItem) {
				// The isShowCallout check stops a click on an open callout from inflating another
				// layout and adding another add-button accessory.
				if (!isShowCallout) {
					showCallOut(mapContext, this@AddSpotCallOutMarker, spotName, clickListener)
				}
			}

			override fun onMarkerDragStart(marker: MarkerItem) {}

			override fun onMarkerDrag(marker: MarkerItem, x: Float, y: Float) {}

			override fun onMarkerDragEnd(marker: MarkerItem) {}

			override fun onMarkerDragCancel(marker: MarkerItem) {}
		})
		// The callout is shown straight away, so the pin appears with its label without waiting
		// for a click.
		showCallOut(mapContext, this@AddSpotCallOutMarker, spotName, clickListener)
	}

	/**
	 * 上部にエラーメッセージを表示するマーカー.
	 *
	 * @param mapContext マップコンテキスト
	 * @param location 地理情報
	 * @param errorTitle エラーメッセージ
	 */
	constructor(
		mapContext: MapContext,
		location: NTGeoLocation,
		errorTitle: String
	) : super(mapContext, MapMarkerType.ADD_LOCATION_SPOT, location, R.drawable.pin_callout) {
		gravity = TrafficTypes.Alignment.BOTTOM
		setOnMarkerClickListener(object : MarkerItem.OnMarkerClickListener {
			override fun onMarkerClick(marker: MarkerItem) {
				if (!isShowCallout) {
					showAddSpotErrorCallOut(mapContext, this@AddSpotCallOutMarker, errorTitle)
				}
			}

			override fun onMarkerDragStart(marker: MarkerItem) {}

			override fun onMarkerDrag(marker: MarkerItem, x: Float, y: Float) {}

			override fun onMarkerDragEnd(marker: MarkerItem) {}

			override fun onMarkerDragCancel(marker: MarkerItem) {}
		})
		// The error callout is likewise shown at construction, and a later click shows it again
		// only while it is hidden.
		showAddSpotErrorCallOut(mapContext, this@AddSpotCallOutMarker, errorTitle)
	}

	private fun showCallOut(context: MapContext, marker: MapMarker, title: String, listener: OnClickMapCalloutListener) {
		val binding = MapAddSpotCalloutBinding.inflate(LayoutInflater.from(context), null, false)
		binding.nameView.text = title
		val accessory = ResourceIconMarker().apply {
			setNormalResId(R.drawable.btn_add_spot)
			setClickListener {
				// The pin is removed before the listener runs. If markerManager is null, the
				// removal is skipped but onClickAddSpotButton is still called.
				context.markerManager?.removeMarker(marker)
				listener.onClickAddSpotButton()
			}
			setAnchor(TrafficTypes.Alignment.BOTTOM)
			// The y offset is the negated body_margin_xwide pixel size; a size of 24 px, for
			// example, gives PointF(0f, -24f).
			setOffsetPoint(PointF(0f, (context.resources.getDimensionPixelSize(R.dimen.body_margin_xwide) * -1).toFloat()))
		}
		marker.addAccessory(accessory)
		marker.callout = binding.root
		marker.setCalloutPosition(TrafficTypes.RelativePosition.ABOVE)
		marker.showCallout()
	}
}
