/*
 * Feeds device positions from a fused location source into the map state controller. init creates
 * the location source, registers this manager as its listener and fetches the controller, so it
 * must run before the other methods here. onStart requests updates only when fine location
 * permission is granted, onStop removes them, and onDestroy removes them and terminates the
 * source. Each received position is either reported as an error when null, or converted and
 * forwarded.
 */
package com.sysazo.travel.map.manager;

import android.Manifest;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTLocationUtil;
import com.sysazo.travel.map.MapContext;
import com.sysazo.travel.map.location.NTFusedLocation;
import com.sysazo.travel.map.state.MapStateController;

import permission.PermissionChecker;

/**
 * 測位に関するマネージャー.
 */
public class PositioningManager extends AbstractManager implements NTFusedLocation.NTFusedLocationListener {

    private NTFusedLocation mFusedLocation;
    private MapStateController mMapStateController;

    public PositioningManager(MapContext mapContext) {
        super(mapContext);
    }

    /**
     * Returns false without requesting anything when init has not yet created the location source;
     * updates are delivered on the main looper.
     */
    private boolean startPositioning() {
        if (mFusedLocation != null) {
            mFusedLocation.requestUpdate(102, 0L, Looper.getMainLooper());
            return true;
        }
        return false;
    }

    private boolean stopPositioning() {
        if (mFusedLocation != null) {
            mFusedLocation.removeUpdate();
            return true;
        }
        return false;
    }

    @Override
    public void init() {
        mFusedLocation = new NTFusedLocation(mapContext);
        mFusedLocation.setNTFusedLocationListener(this);
        mMapStateController = mapContext.getMapStateController();
    }

    @Override
    public void restore() {
        // 不要
    }

    @Override
    public void onDestroy() {
        stopPositioning();
        mFusedLocation.terminate();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // パーミッションが付与されていない場合は測位しない
        if (!PermissionChecker.hasPermission(mapContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        startPositioning();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPositioning();
    }

    @Override
    public void onFailedGoogleApiClientConnection(ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location is treated as a positioning failure rather than dropped, so the
        // controller still hears of it.
        if (location == null) {
            onErrorPosition();
        } else {
            onUpdatePosition(location);
        }
    }

    public void onErrorPosition() {
        mMapStateController.onErrorPosition();
    }

    public void onUpdatePosition(Location location) {

        // 緯度・経度を日本測地系に変換
        NTGeoLocation changedLocation = NTLocationUtil.changedLocationTokyo(new NTGeoLocation(location.getLatitude(), location.getLongitude()));
        // The converted coordinates are written back into the same Location object, so any other
        // holder of that object also sees the converted values; fields other than latitude and
        // longitude stay as received.
        location.setLatitude(changedLocation.getLatitude());
        location.setLongitude(changedLocation.getLongitude());

        mMapStateController.onUpdatePosition(location);
    }
}
