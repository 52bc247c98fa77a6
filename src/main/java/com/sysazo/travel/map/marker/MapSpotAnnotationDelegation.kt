/*
 * Registers icon annotations for map spots from a fixed table in which each spot code has a
 * drawable and a minimum zoom level. createSpotMapper turns the table into lettering styles on a
 * simple style mapper, adding one group at a time through putMappingGroup, which calls
 * createAnnotationStyle for each entry. init builds that mapper, hands its tag set and the mapper
 * to a lettering condition, and applies the condition to the map. It then makes the lettering
 * clickable and forwards taps on single spots to the caller. The object holds no state, so each
 * init call builds a new mapper and a new condition.
 */
package com.sysazo.travel.map.marker

import android.content.Context
import androidx.annotation.DrawableRes
import animator.MapFacade
import app.map.overlay.FloatRange
import callout.TrafficTypes
import com.sysazo.components.common.location.GeoArea
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringCondition
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringLabelStyle
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringSimpleStyleMapper
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringStyleInfo
import com.sysazo.components.map3.render.manager.mapspot.data.NTMapSpotData
import com.sysazo.travel.R

object MapSpotAnnotationDelegation {

	/**
	 * This is the upper end of every annotation's zoom range, so each icon spans from its own
	 * minimum level up to 21.
	 */
	private const val MAX_ZOOM_LEVEL = 21f
	private const val MIN_ZOOM_LEVEL_17 = 17f
	private const val MIN_ZOOM_LEVEL_15 = 15f
	private const val MIN_ZOOM_LEVEL_14 = 14f

	/**
	 * This is passed as the product name to the lettering condition built in init.
	 */
	private const val PRODUCT_NAME = "sysazo_travel"

	/**
	 * 設定用パラメータ保持用data
	 */
	private data class Annotation(val code: String, @DrawableRes val annotationRes: Int, val minZoomLevel: Float = MIN_ZOOM_LEVEL_17)

	/**
	 * アノテーションのスタイルを作成する
	 * @param context Context
	 * @param annotation Annotation
	 * @return NTMapSpotLetteringStyleInfo
	 */
	private fun createAnnotationStyle(context: Context, annotation: Annotation): NTMapSpotLetteringStyleInfo {
		/**
		 * The zoom range runs from the entry's minimum to MAX_ZOOM_LEVEL, so a level-15 entry gets
		 * 15 to 21. The priority is the negated minimum: level 14 gives -14 and level 17 gives
		 * -17.
		 */
		return NTMapSpotLetteringStyleInfo.builder()
			.labelStyle(NTMapSpotLetteringLabelStyle.icon(annotation.annotationRes, TrafficTypes.Alignment.BOTTOM))
			.zoomRange(FloatRange(annotation.minZoomLevel, MAX_ZOOM_LEVEL))
			.bboxMargin(context.resources.getDimension(R.dimen.body_margin_normal))
			.priority(-annotation.minZoomLevel.toInt()) // アイコンを出すズームレベルが小さい方が優先度高
			.build()
	}

	/**
	 * マップ上にアノテーションを出すスポットのリスト
	 */
	private fun createSpotMapper(context: Context): NTMapSpotLetteringSimpleStyleMapper = NTMapSpotLetteringSimpleStyleMapper().apply {
		// MIN_ZOOM_LEVEL_14
		putMappingGroup(this, context, setOf(
			Annotation("0201001001", R.drawable.map_spot_annotation_0201001001, MIN_ZOOM_LEVEL_14),
			Annotation("0201001006", R.drawable.map_spot_annotation_0201001006, MIN_ZOOM_LEVEL_14),
			Annotation("0201001009", R.drawable.map_spot_annotation_0201001009, MIN_ZOOM_LEVEL_14),
		))
		// MIN_ZOOM_LEVEL_15
		putMappingGroup(this, context, setOf(
			Annotation("0201001004", R.drawable.map_spot_annotation_0201001004, MIN_ZOOM_LEVEL_15),
			Annotation("0201001005", R.drawable.map_spot_annotation_0201001005, MIN_ZOOM_LEVEL_15),
			Annotation("0201001011", R.drawable.map_spot_annotation_0201001011, MIN_ZOOM_LEVEL_15),
		))
		// MIN_ZOOM_LEVEL_17
		putMappingGroup(this, context, setOf(
			Annotation("0801001002", R.drawable.map_spot_annotation_0801001002),
			Annotation("0801001003", R.drawable.map_spot_annotation_0801001003),
			Annotation("0801001005", R.drawable.map_spot_annotation_0801001005),
			Annotation("0801001007", R.drawable.map_spot_annotation_0801001007),
			Annotation("0801001011", R.drawable.map_spot_annotation_0801001011),
			Annotation("0801001013", R.drawable.map_spot_annotation_0801001013),
			Annotation("0801001016", R.drawable.map_spot_annotation_0801001016),
			Annotation("0801001017", R.drawable.map_spot_annotation_0801001017),
			Annotation("0801001019", R.drawable.map_spot_annotation_0801001019),
			Annotation("0801001022", R.drawable.map_spot_annotation_0801001022),
			Annotation("0801001023", R.drawable.map_spot_annotation_0801001023),
			Annotation("0801001025", R.drawable.map_spot_annotation_0801001025),
		))
	}

	/**
	 * アノテーションのスタイル設定を追加する
	 * @param receiver NTMapSpotLetteringSimpleStyleMapper
	 * @param context Context
	 * @param set Set<Annotation>
	 */
	private fun putMappingGroup(receiver: NTMapSpotLetteringSimpleStyleMapper, context: Context, set: Set<Annotation> = setOf()) =
		set.forEach { receiver.putMapping(it.code, createAnnotationStyle(context, it)) }

	/**
	 * アノテーション設定を登録する
	 */
	fun init(context: Context, map: MapFacade, annotationClickAction: (NTMapSpotData) -> Unit) {

		// マッパーの設定読み込み
		val mapper = createSpotMapper(context)

		// 内部からタグセットを取得
		val tags = mapper.tagSet

		// ↓の登録で引数はSet<String>をとっているので変換する
		val nativeTags = tags.toSet()

		// アノテーション表示設定を登録する
		val condition = NTMapSpotLetteringCondition(nativeTags, PRODUCT_NAME, mapper).apply {
			this.visible = true /* 表示有効化 */
			this.cullingType = TrafficTypes.AnnotationOverlap.OVERLAP
			this.animationEnable = true /* アニメーション有効化 */
		}

		// マップにアノテーションを追加する
		map.setMapSpotLetteringCondition(condition)

		// This turns on lettering clicks on the map, and the listener set next receives them.
		map.setSpotLetteringClickable(true)

		// タップ時のイベントリスナー設定
		map.setOnMapSpotLetteringClickListener(object : MapFacade.MapSpotLetteringListener {
			// Taps on grouped lettering are ignored, so annotationClickAction only receives
			// single-spot taps.
			override fun onGroupedMapSpotLetteringClick(p0: MutableList<NTMapSpotData>, p1: GeoArea?) {
			}

			override fun onMapSpotLetteringClick(p0: NTMapSpotData) {
				annotationClickAction.invoke(p0)
			}
		})
	}
}
