/*
 * Manages the user's own position on the map. It keeps a marker layer that shows the position with
 * an accuracy style, a swept-path track of past positions, and an icon that reflects whether a GPS
 * fix was obtained. init builds both layers and hands them to the map manager, restore hands the
 * same objects over again, and updatePosition feeds each new location to both. On pause, the last
 * location is saved as the map's default location.
 */
package com.sysazo.travel.map.manager;

import android.content.res.Resources;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTLocationUtil;
import com.sysazo.components.map3.render.layer.marker.MarkerCollectionLayer;
import com.sysazo.travel.R;
import com.sysazo.travel.map.MapContext;
import com.sysazo.travel.map.marker.MapMarkerType;

import app.map.overlay.OverlayStyle;
import app.map.overlay.LocationSpec;

import navi.map.track.TrackOverlay;

import app.util.GeoLocationUtils;

import callout.TrafficTypes;

/**
 * 自車位置に関するクラスです。
 */
public class MyLocationManager extends AbstractManager {

    public static final float UNKNOWN_ACCURACY = -Integer.MAX_VALUE; // 誤差（不明の場合は使用しない為適当な値)
    /**
     * Bearing change, in the units passed to updatePosition, at or above which a position update
     * is animated.
     */
    private static final int ANIMATION_THRESHOLD_DIRECTION = 3;

    private MapManager mMapManager;

    /* 自車位置のデータ */
    public MyLocationState mIconState = MyLocationState.GPS_INIT;
    private MarkerCollectionLayer mUserLocation;
    private OverlayStyle mAccuracyCircleData;
    private LocationSpec mLastUserLocationData;

    /**
     * スウィプトパスのデータ
     */
    private TrackOverlay mSweptPath;

    /**
     * GPS取得成功時の画像id
     */
    private int mLocationSuccessIcon = R.drawable.map_position_mark;

    public enum MyLocationState {
        GPS_INIT,//GPS準備中
        GPS_SUCCESS,//GPSが取得出来た場合
        GPS_FAIL//GPSが取得出来なかった場合
    }

    public MyLocationManager(MapContext mapContext) {
        super(mapContext);
        Resources resources = mapContext.getResources();
        // These three resource colours become the highlight, fill and stroke colours of the style
        // that init later gives to the user location layer.
        int center = resources.getColor(R.color.map_accuracy_circle_center_color);
        int around = resources.getColor(R.color.map_accuracy_circle_around_color);
        int edge = resources.getColor(R.color.map_accuracy_circle_edge_color);
        mAccuracyCircleData = OverlayStyle.builder()
                .setHighlightColor(center)
                .setFillColor(around)
                .setStrokeColor(edge)
                .build();
    }

    @Override
    public void init() {
        mMapManager = mapContext.getMapManager();

        // 自車位置のデータを初期化
        mLastUserLocationData = LocationSpec.newBuilder().build();
        mUserLocation = new MarkerCollectionLayer(mapContext);
        mUserLocation.setGravity(TrafficTypes.Alignment.CENTER);
        mUserLocation.setOffset(new PointF(0, 0));
        mUserLocation.setPriority(MapMarkerType.MY_LOCATION.getPriority());
        mUserLocation.setRotateble(false);
        mUserLocation.setProjectionEnabled(true);
        // mIconState is GPS_INIT at this point, so the layer starts with the dead-position icon.
        mUserLocation.setIconId(getImage(mIconState));
        mUserLocation.setPriority(MapMarkerType.MY_LOCATION.getPriority());
        mUserLocation.setStyle(mAccuracyCircleData);
        mUserLocation.setEnabled2(true);
        mMapManager.setUserLocation(mUserLocation);

        // スウィプトパスを追加
        mSweptPath = new TrackOverlay(mapContext);

        // スウィプトパスに表示されるマークを設定します。
        mSweptPath.setMarkerId(R.drawable.map_position_plot);
        mMapManager.addSweptPath(mSweptPath);
    }

    @Override
    public void restore() {
        mMapManager.setUserLocation(mUserLocation);
        mMapManager.addSweptPath(mSweptPath);
    }

    @Override
    public void onPause() {
        super.onPause();

        NTGeoLocation location = mLastUserLocationData.getLocation();
        // Only a location that holds a value and differs from LocationSpec.DEFAULT_LOCATION is
        // saved as the map's default.
        if (location.existValue() && !location.equals(LocationSpec.DEFAULT_LOCATION)) {
            mapContext.getSettingsManager().saveMapDefaultLocation(location);
        }
    }
    
    public LocationSpec getLastLocationData() {
        return mLastUserLocationData;
    }

    /**
     * GPS取得状態を設定します。
     */
    public void setIsGpsGot(boolean isGotGps) {
        // Acts only on a real state change. true moves to GPS_SUCCESS with the direction icon,
        // rotation on and the marker shown. false moves to GPS_FAIL with the dead icon, rotation
        // off and the marker hidden. From GPS_INIT, either value counts as a change.
        if (isChangeGpsState(isGotGps)) {
            mIconState = getImageIconStateGps(isGotGps);
            mUserLocation.setIconId(getImage(mIconState));
            mUserLocation.setRotateble(isGotGps);
            mUserLocation.setVisible(isGotGps);
        }
    }

    public void setLocationSuccessImage(int resId) {
        this.mLocationSuccessIcon = resId;
        mUserLocation.setIconId(getImage(mIconState));
    }
    
    public boolean isSuccessGps() {
        return mIconState == MyLocationState.GPS_SUCCESS;
    }

    /**
     * 自車位置情報のセットを行います。
     *
     * @param location 現在地点位置情報
     * @param bearing  方向
     * @param accuracy 誤差（不明の場合は UNKNOWN_ACCURACY）
     */
    public void updatePosition(NTGeoLocation location, float bearing, float accuracy) {
        // The previous bearing was stored in the spec's max-distance slot, so this compares the
        // old and new bearings. Going from 10 to 12 gives 2, which is below 3, so there is no
        // animation; going from 10 to 14 gives 4 and animates.
        boolean animation = Math.abs(mLastUserLocationData.getMaxDistance() - bearing)
                >= ANIMATION_THRESHOLD_DIRECTION;

        // スウィプトパスを追加
        mSweptPath.addLocation(location);

        LocationSpec.Builder builder = LocationSpec.newBuilder();
        builder.setLocation(location);
        // The bearing goes into the max-distance slot, which is where the next call reads the
        // previous bearing from.
        builder.setMaxDistance(bearing);
        // Accuracy is set only when a real value was passed; the UNKNOWN_ACCURACY sentinel leaves
        // the builder's default in place.
        if (accuracy != UNKNOWN_ACCURACY) {
            builder.setMinDistance(accuracy);
        }
        LocationSpec locationData = builder.build();
        NTGeoLocation converted = NTLocationUtil.changedLocationWGS(locationData.getLocation());
        // If the converted location is null or isInJapan returns false, tracking is switched off.
        // The position has still been added to the swept path above, and it is still sent to the
        // map below.
        if (converted == null || !GeoLocationUtils.isInJapan(mapContext, converted)) {
            mMapManager.setTracking(false, false);
        }
        mMapManager.setUserLocationData(locationData, animation);
        // Stored after the map update; onPause saves from this spec, and the next call compares
        // against it.
        mLastUserLocationData = locationData;
    }

    /**
     * スウィプトパスの表示切替
     *
     * @param visible 表示・非表示
     */
    public void setSweptPathVisible(boolean visible) {
        mSweptPath.setEnabled(visible);
    }

    private boolean isChangeGpsState(boolean isGotGps) {
        // Compared with the current state, so repeated calls with the same value change nothing.
        MyLocationState iconState = getImageIconStateGps(isGotGps);
        return mIconState != iconState;
    }

    /**
     * 位置情報取得可否からアイコンの状態を取得します。
     *
     * @param isDevicePosition 位置情報がGPSで取得確定ならtrue
     * @return 位置情報取得可否状態
     */
    private MyLocationState getImageIconStateGps(boolean isDevicePosition) {
        return isDevicePosition ? MyLocationState.GPS_SUCCESS : MyLocationState.GPS_FAIL;
    }

    /**
     * アイコンの状態に応じたアイコンIDを取得します。
     *
     * @param iconState アイコンの状態
     * @return アイコンID
     */
    private int getImage(MyLocationState iconState) {
        int resId;

        // GPS_INIT and GPS_FAIL share the dead icon, and only GPS_SUCCESS shows the direction
        // icon; none of the three states reaches the default branch.
        switch (iconState) {
            case GPS_INIT:
                resId = R.drawable.map_position_dead;
                break;
            case GPS_SUCCESS:
                resId = R.drawable.map_position_direction;
                break;
            case GPS_FAIL:
                resId = R.drawable.map_position_dead;
                break;
            default:
                resId = -1;
                break;
        }
        return resId;
    }
}
