/*
 * Keeps a local record of the markers and cluster conditions it has handed to the map manager, so
 * that restore can pass them all to the map again. Each add or remove goes to the map manager
 * first and then to the matching list. Both steps are skipped when the map manager taken from the
 * context at construction is null. Lookups, visibility changes and type-based removal work on the
 * local list. The create methods only build marker objects; they are recorded only once passed to
 * addMarker. Methods that touch the lists directly are synchronized on this instance.
 */
package com.sysazo.travel.map.manager

import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.OnClickMapCalloutListener
import com.sysazo.travel.map.marker.MapMarkerType
import com.sysazo.travel.map.marker.widget.AddSpotCallOutMarker
import com.sysazo.travel.map.marker.widget.CenterSpotMarker
import com.sysazo.travel.map.marker.widget.GallaNoMarker
import com.sysazo.travel.map.marker.widget.LocationLogClusterElement
import com.sysazo.travel.map.marker.widget.LocationLogClusterMarkerCondition
import com.sysazo.travel.map.marker.widget.MapClusterMarkerCondition
import com.sysazo.travel.map.marker.widget.MapMarker
import com.sysazo.travel.map.marker.widget.MapSpotMarker
import com.sysazo.travel.map.marker.widget.RouteSpotMarker
import com.sysazo.travel.map.marker.widget.ScheduleSpotMarker
import com.sysazo.travel.map.marker.widget.SelectedSpotPinMarker
import com.sysazo.travel.map.marker.widget.SpotSmallMarker

/**
 * マーカーを管理するクラス
 */
class MarkerManager(mapContext: MapContext) : AbstractManager(mapContext) {

    /**
     * Read once at construction, so if the context has no map manager then, every add and remove
     * on this instance does nothing, even if one is set on the context later.
     */
    private val mapManager = mapContext.mapManager

    /**
     * Markers added through this class, in insertion order; it is the source for restore and for
     * every type lookup, so markers given to the map manager by other means are not seen here.
     */
    private val mapMarkerList = mutableListOf<MapMarker>()

    /**
     * Cluster conditions added through addClusterMarkerCondition, replayed by restore and removed
     * by marker type.
     */
    private var mapClusterMarkerConditions = mutableListOf<MapClusterMarkerCondition>()

    override fun init() {
        // do nothing.
    }

    /**
     * Passes every recorded marker and cluster condition to the map manager again without changing
     * either list; with no map manager it does nothing.
     */
    override fun restore() {
        mapMarkerList.forEach { mapManager?.addMarker(it) }
        mapClusterMarkerConditions.forEach { mapManager?.addClusterMarkerCondition(it) }
    }

    /**
     * マーカーを追加する
     */
    @Synchronized
    fun addMarker(marker: MapMarker) {
        // Returning here leaves the list unchanged, which keeps it in step with what was actually
        // given to the map manager.
        val mapManager = mapManager ?: return

        mapManager.addMarker(marker)
        // The same marker added twice is recorded twice, and removeMarker then drops only its
        // first entry.
        mapMarkerList.add(marker)
    }

    /**
     * マーカーを削除する
     */
    @Synchronized
    fun removeMarker(marker: MapMarker) {
        val mapManager = mapManager ?: return

        mapManager.removeMarker(marker)
        mapMarkerList.remove(marker)
    }

    /**
     * 指定したMarkerを取得する
     */
    @Synchronized
    fun getMarker(mapMarkerType: MapMarkerType): MapMarker? {
        // Returns the earliest added marker of that type, or null when none is recorded.
        return mapMarkerList.firstOrNull { it.mapMarkerType == mapMarkerType }
    }

    /**
     * 指定したMarkerを複数取得する
     */
    @Synchronized
    fun getMarkerList(mapMarkerType: MapMarkerType): List<MapMarker> {
        return mapMarkerList.filter { it.mapMarkerType == mapMarkerType }
    }

    /**
     * 指定タイプのマーカーを削除する
     */
    @Synchronized
    fun removeMarkerType(mapMarkerType: MapMarkerType) {
        val mapManager = mapManager ?: return
        // The matches are copied first, so the map manager calls and removeAll below run over a
        // separate list rather than the one being modified.
        val markerList = mapMarkerList.filter { it.mapMarkerType == mapMarkerType }

        markerList.forEach { mapManager.removeMarker(it) }
        mapMarkerList.removeAll(markerList)
    }

    /**
     * 指定タイプのマーカーの表示状態を切り替える
     */
    @Synchronized
    fun setMarkerVisible(visible: Boolean, mapMarkerType: MapMarkerType) {
        // Only the markers' own visibility flag changes; they stay in the list and registered, so
        // restore passes hidden markers back as well.
        val filterList = mapMarkerList.filter { it.mapMarkerType == mapMarkerType }
        filterList.forEach { it.isVisible = visible }
    }

    /**
     * マーカーを指定座標に配置する
     */
    fun addDeparturePointMaker(location: NTGeoLocation) {
        // Clearing every existing departure marker before adding keeps one departure point in the
        // list when this method is the only one adding that type.
        removeMarkerType(MapMarkerType.DEPARTURE)
        val marker = RouteSpotMarker(mapContext, location, MapMarkerType.DEPARTURE)
        addMarker(marker)
    }

    /**
     * マーカーを指定座標に配置する
     */
    fun addDestinationPointMaker(location: NTGeoLocation) {
        removeMarkerType(MapMarkerType.DESTINATION)
        val marker = RouteSpotMarker(mapContext, location, MapMarkerType.DESTINATION)
        addMarker(marker)
    }

    /**
     * 地点追加用のコールアウトを生成する
     *
     * @param location ピンの座標
     * @param listener コールアウトクリック時の処理
     * @param calloutTypeResId コールアウトタイプリソース
     */
    fun createAddSpotCallOutMarker(location: NTGeoLocation,
                                   listener: OnClickMapCalloutListener,
                                   spotName: String,
                                   calloutTypeResId: Int? = null): AddSpotCallOutMarker {
        // The marker is only built, not added; the caller must pass it to addMarker for it to be
        // tracked and restored.
        return AddSpotCallOutMarker(mapContext, location, spotName, listener, calloutTypeResId)
    }

    /**
     * エラー用コールアウトを生成する
     *
     * @param errorTitle エラータイトル文字列
     */
    fun createAddSpotErrorCallOutMarker(location: NTGeoLocation, errorTitle: String): AddSpotCallOutMarker {
        // Built with only a location and a title, with no listener, unlike the add-spot callout
        // above.
        return AddSpotCallOutMarker(mapContext, location, errorTitle)
    }

    /**
     * 地図中心コールアウトを生成する
     */
    fun createCenterSpotMarker(location: NTGeoLocation,
                               title: String?,
                               subTitle: String?,
                               iconResId: Int? = null): MapMarker =
            CenterSpotMarker(mapContext, location, iconResId, title, subTitle)

    /**
     * マップスポット用マーカーを生成する
     */
    fun createMapSpotMarker(location: NTGeoLocation, resourceId: Int? = null) =
            MapSpotMarker(mapContext, location, resourceId)

    /**
     * マップスポット用の選択時マーカーを生成する
     */
    fun createSelectedMapSpotMarker(location: NTGeoLocation,
                                    resourceId: Int? = null,
                                    title: String?,
                                    subTitle: String?) =
            SelectedSpotPinMarker(mapContext, location, resourceId, title, subTitle)

    /**
     * マップ用マーカーを生成する
     */
    fun createGallaNoMarker(location: NTGeoLocation, resourceId: Int? = null) =
            GallaNoMarker(mapContext, location, resourceId)

    fun createMapSpotSmallMarker(location: NTGeoLocation, resourceId: Int? = null) =
            SpotSmallMarker(mapContext, location, resourceId)

    fun createScheduleSpotMarker(location: NTGeoLocation, resourceId: Int? = null) =
            ScheduleSpotMarker(mapContext, location, resourceId)

    /**
     * 選択された地点（住所取得済み）マーカーの位置を変更する
     */
    fun setSelectedMapSpotMarkerLocation(location: NTGeoLocation?) {
        (getMarker(MapMarkerType.SELECTED_MAP_SPOT))?.location = location
    }

    /**
     * 指定座標のマーカーを非表示にし、それ以外のマーカーを表示する
     */
    @Synchronized
    fun setVisible(location: NTGeoLocation) {
        // Compares each marker's location to the argument: with markers at A and B, setVisible(A)
        // hides the one at A and shows the one at B, and a marker whose location is null stays
        // visible.
        mapMarkerList.forEach { marker ->
            marker.isVisible = marker.location != location
        }
    }

    /**
     * 統計情報（現在地）用クラスターマーカーを生成する
     */
    fun createLocationLogClusterMarkerCondition(locations: List<NTGeoLocation>) : LocationLogClusterMarkerCondition {
        // One element per location, in the same order; an empty list gives a condition with no
        // elements, and nothing is registered until the result goes to addClusterMarkerCondition.
        val elements = locations.map { LocationLogClusterElement(mapContext, it) }
        return LocationLogClusterMarkerCondition(mapContext, elements)
    }

    /**
     * クラスタリングマーカーを追加する
     */
    @Synchronized
    fun addClusterMarkerCondition(condition : MapClusterMarkerCondition) {
        val mapManager = mapManager ?: return

        mapManager.addClusterMarkerCondition(condition)
        mapClusterMarkerConditions.add(condition)
    }

    /**
     * クラスタリングマーカーを削除する
     */
    @Synchronized
    fun removeClusterMarkerCondition(by: MapMarkerType){
        val mapManager = mapManager ?: return

        // Every condition whose markerType matches is removed, not just the first, using a copy as
        // in removeMarkerType.
        val clusterList = mapClusterMarkerConditions.filter { it.markerType == by }
        clusterList.forEach { mapManager.removeClusterMarkerCondition(it) }
        mapClusterMarkerConditions.removeAll(clusterList)
    }
}
