/*
 * Owns a MapPartsViewer and places it in the container view with id base_parts_layout, which
 * MapManager creates and binds to the map fragment. That container has to be in the activity's
 * view tree when init or restore runs, or the viewer is not attached. The other methods forward
 * layout, margin, scroll and position changes to the viewer and do nothing while it is null.
 */
package com.sysazo.travel.map.manager

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.mapparts.MapPartsViewer

/**
 * マップパーツを操作するクラス
 *
 * @param mapContext マップコンテキスト
 * @property activity アクティビティ
 */
class MapPartsManager(
        mapContext: MapContext,
        private val activity: Activity
) : AbstractManager(mapContext) {
    /**
     * Created in init and kept through restore, so the same viewer instance is moved into the new
     * container.
     */
    private var mapPartsViewer: MapPartsViewer? = null

    /**
     * 初期化
     */
    override fun init() {
        // The viewer is built with the constructor's activity, while the container is looked up
        // through mapContext.activity.
        mapPartsViewer = MapPartsViewer(mapContext, activity)
        val baseView = mapContext.activity?.findViewById<View>(R.id.base_parts_layout)
        if (baseView is ViewGroup) {
            baseView.addView(mapPartsViewer)
        }
        // The viewer's own init runs even when no container was found.
        mapPartsViewer?.init()
    }

    /**
     * 復元したときの処理
     */
    override fun restore() {
        // A view can have only one parent, and ViewGroup.addView throws for a child that already
        // has one, so the viewer is detached from the old container first.
        if (mapPartsViewer != null && mapPartsViewer!!.parent is ViewGroup) {
            (mapPartsViewer!!.parent as ViewGroup).removeView(mapPartsViewer)
        }
        val baseView = mapContext.activity?.findViewById<View>(R.id.base_parts_layout)
        if (baseView is ViewGroup) {
            baseView.addView(mapPartsViewer)
        }
    }

    /**
     * 画面コンフィギュレーション変更時の処理
     *
     * @param newConfig 新しいコンフィギュレーション
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        // Only asks the viewer to adapt to the orientation; newConfig itself is not read.
        mapPartsViewer?.changeOrientation()
    }

    fun setScrollStatus(isMapScrolling: Boolean) {
        mapPartsViewer?.setScrollStatus(isMapScrolling)
    }

    fun changeMapPartsLayout(mapPartsType: MapPartsType) {
        mapPartsViewer?.changeLayout(mapPartsType)
    }

    fun changeMapPartsLayout(mapPartsType: MapPartsType, isToFront: Boolean) {
        mapPartsViewer?.changeLayout(mapPartsType, isToFront)
    }

    fun setPinButtonLocation(geoLocation: NTGeoLocation?) {
        mapPartsViewer?.setPinButtonLocation(geoLocation)
    }

    fun updateMapParts() {
        mapPartsViewer?.updateParts()
    }

    fun updatePosition() {
        mapPartsViewer?.updatePosition()
    }

    fun setCongestionUsageGuideVisible(isVisible: Boolean) {
        mapPartsViewer?.setCongestionUsageGuideVisible(isVisible)
    }

    fun isShowSignboardLayout(): Boolean? {
        // Null when the viewer has not been created yet, not false.
        return mapPartsViewer?.isShowSignboardLayout()
    }

    fun setTopMargin(topMargin: Int) {
        mapPartsViewer?.setTopMargin(topMargin)
    }

    fun setBottomMargin(bottomMargin: Int) {
        mapPartsViewer?.setBottomMargin(bottomMargin)
    }

    fun getMapPartsType(): MapPartsType? {
        // Returns whatever type the viewer currently holds, or null before init.
        return mapPartsViewer?.mapPartsType
    }

    /**
     * マップパーツの種類
     *
     * @property layoutId レイアウトID
     */
    enum class MapPartsType(val layoutId: Int) {
        NONE(R.layout.map_layout_none),
        DEFAULT(R.layout.map_layout_default),
        FULL(R.layout.map_layout_full),
        ROUTE(R.layout.map_layout_route),
        SPOT(R.layout.map_layout_spot)
    }
}
