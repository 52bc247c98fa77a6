/*
 * Reads and changes map display settings through the MapContext's settings manager. Each getter
 * only reads the saved value. Each setter first saves the new value and then pushes it to the live
 * map objects (the map manager, my-location manager or map state controller), so the stored
 * setting and what is drawn stay in step. The static find reaches the instance held by an
 * activity's map container fragment.
 */
package com.sysazo.travel.map.helper;

import androidx.fragment.app.FragmentActivity;

import com.sysazo.travel.R;
import com.sysazo.travel.map.MapContext;
import com.sysazo.travel.map.MapDataType;

import app.map.MapContainerFragment;

/**
 * 地図設定を操作するヘルパークラスです。
 */
public class MapSettingsHelper {

    private MapContext mMapContext;

    public MapSettingsHelper(MapContext context) {
        mMapContext = context;
    }

    /**
     * MapContainerFragment に含まれる本インスタンスを検索・取得します。
     *
     * @param activity Activity
     * @return 見つかった場合はそのインスタンス。見つからなければ null
     */
    public static MapSettingsHelper find(FragmentActivity activity) {
        // The fragment is looked up by R.id.map_fragment and cast; when no such fragment exists
        // the method returns null, so callers must check the result.
        MapContainerFragment mapFragment =
                (MapContainerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        if (mapFragment != null) {
            return mapFragment.getMapSettingsHelper();
        }
        return null;
    }

    /**
     * 地図のフォントサイズを取得します。
     *
     * @return 地図のフォントサイズ
     */
    public MapDataType.MapFontSize getMapFontSize() {
        return mMapContext.getSettingsManager().getMapFontSize();
    }

    /**
     * 地図のパレットカラースタイルを取得します。
     *
     * @return 地図のパレットカラースタイル
     */
    public MapDataType.MapPaletteMode getMapPaletteMode() {
        return mMapContext.getSettingsManager().getMapPaletteMode();
    }

    /**
     * ナビスカイビューの表示設定状態を取得します。
     *
     * @return 表示するか否か
     */
    public boolean isNaviSkyViewEnabled() {
        return mMapContext.getSettingsManager().isNaviSkyViewEnabled();
    }

    /**
     * スウィプトパスの表示設定状態を取得します。
     *
     * @return 表示するか否か
     */
    public boolean isSweptPathEnabled() {
        return mMapContext.getSettingsManager().isMapSweptPathEnabled();
    }

    /**
     * 地図のフォントサイズを変更します。
     *
     * @param size 指定されるフォントサイズ
     */
    public void setMapFontSize(MapDataType.MapFontSize size) {
        mMapContext.getSettingsManager().saveMapFontSize(size);
        // The map manager receives the font size's ratio, not the enum itself, and applies it to
        // its strings.
        mMapContext.getMapManager().changeStringRatio(size.getRatio());
    }

    /**
     * 地図のパレットカラースタイルを変更します。
     *
     * @param mode 指定されるパレットカラー
     */
    public void setMapPaletteMode(MapDataType.MapPaletteMode mode) {
        mMapContext.getSettingsManager().saveMapPaletteMode(mode);
        // Only the palette's day/night mode is passed on to the map manager.
        mMapContext.getMapManager().setPaletteMode(mode.getDayNightMode());
    }

    /**
     * スウィプトパスの表示設定状態を保存します。
     *
     * @param visible 表示するか否か
     */
    public void setMapSweptPathEnabled(boolean visible) {
        mMapContext.getSettingsManager().saveMapSweptPathEnabled(visible);
        mMapContext.getMyLocationManager().setSweptPathVisible(visible);
    }

    /**
     * ナビスカイビューの表示設定状態を保存し、ナビスカイビューの表示状態を状態を変化させます。
     *
     * @param visible 表示設定状態
     */
    public void setNaviSkyViewEnabled(boolean visible) {
        mMapContext.getSettingsManager().saveNaviSkyViewEnabled(visible);
        mMapContext.getMapManager().setSkyViewEnabled(visible);
        // Sky view is both switched on the map manager and reported to the state controller, so
        // both follow the saved flag.
        mMapContext.getMapStateController().updateSkyView(visible);
    }
}
