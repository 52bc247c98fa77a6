/*
 * Builds the list of map states, each bound to the same given MapContext and IMapStateController.
 */
package com.sysazo.travel.map

import com.sysazo.travel.map.state.IMapStateController
import com.sysazo.travel.map.state.type.AbstractBaseMapState
import com.sysazo.travel.map.state.type.HomeEditMapState
import com.sysazo.travel.map.state.type.InitMapState
import com.sysazo.travel.map.state.type.LocationLogState
import com.sysazo.travel.map.state.type.SavedSpotListState
import com.sysazo.travel.map.state.type.SearchMapState
import com.sysazo.travel.map.state.type.SpotSearchState
import com.sysazo.travel.map.state.type.TrackingMapState
import com.sysazo.travel.map.state.type.TrackingRouteState

/**
 * ステート遷移リストを返却するクラス.
 *
 */
object StateListProvider {
    /**
     * ステートリストを返却する.
     *
     * @param mapContext マップコンテキスト
     * @param mapStateController ステート制御
     * @return ステート遷移一覧
     */
    fun provide(mapContext: MapContext, mapStateController: IMapStateController): List<AbstractBaseMapState> {
        // Creates fresh state instances on every call, so two calls never share a state object.
        // The result is a read-only list of eight entries, with InitMapState first and
        // HomeEditMapState last.
        return listOf<AbstractBaseMapState>(
                InitMapState(mapContext, mapStateController),
                TrackingMapState(mapContext, mapStateController),
                SpotSearchState(mapContext, mapStateController),
                TrackingRouteState(mapContext, mapStateController),
                SearchMapState(mapContext, mapStateController),
                SavedSpotListState(mapContext, mapStateController),
                LocationLogState(mapContext, mapStateController),
                HomeEditMapState(mapContext, mapStateController))
    }
}
