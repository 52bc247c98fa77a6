/*
 * Keeps the route list last handed to the map manager, so the routes can be added back in restore
 * and removed again in clearRoute or on destroy. Only one set of routes is held at a time, because
 * setRoute refuses new routes until clearRoute has run.
 */
package com.sysazo.travel.map.manager;

import com.sysazo.travel.map.MapContext;

import java.util.List;

import map.route.GeoJsonRoute;

public class FeatureManager extends AbstractManager {

    private MapManager mMapManager;
    private List<GeoJsonRoute> mJsonRoutes;

    public FeatureManager(MapContext mapContext) {
        super(mapContext);
    }

    @Override
    public void init() {
        // setRoute, restore and clearRoute all call through this field, so init must run before
        // any of them.
        mMapManager = mapContext.getMapManager();
    }

    @Override
    public void restore() {
        if (mJsonRoutes != null && !mJsonRoutes.isEmpty()) {
            for (GeoJsonRoute jsonRoute : mJsonRoutes) {
                mMapManager.addRoute(jsonRoute);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The routes are taken off the map before the base class's own teardown runs.
        clearRoute();
        super.onDestroy();
    }

    /**
     * ルート情報を登録します。
     *
     * @param jsonRoutes 登録したいルートリスト
     * @return true/登録された, false/登録されていない
     */
    public boolean setRoute(List<GeoJsonRoute> jsonRoutes) {
        if (jsonRoutes == null || jsonRoutes.isEmpty()) {
            return false;
        }

        if (hasRoute()) {
            return false;
        }

        // The caller's list itself is kept, not a copy, so later changes to that list alter what
        // restore and clearRoute act on.
        mJsonRoutes = jsonRoutes;

        for (GeoJsonRoute jsonRoute : jsonRoutes) {
            mMapManager.addRoute(jsonRoute);
        }
        return true;
    }

    /**
     * ルート情報をクリアします。
     */
    public synchronized void clearRoute() {
        if (mJsonRoutes != null) {
            for (GeoJsonRoute jsonRoute : mJsonRoutes) {
                mMapManager.removeRoute(jsonRoute);
            }
            mJsonRoutes = null;
        }
    }

    /**
     * ルート情報が設定されているか確認します。
     *
     * @return true/設定されている, false/設定されていない
     */
    public boolean hasRoute() {
        return mJsonRoutes != null && !mJsonRoutes.isEmpty();
    }
}
