/*
 * Stores and reads map and navigation preferences in the preference file named by
 * MAP_PREFERENCE_NAME, one key per setting. Each setting has a save method and a get method, and
 * each getter passes a default constant for use when the key holds nothing. Booleans are stored
 * directly, while enums are stored as a setting name and mapped back through fromSettingName. The
 * default map position is the only compound value: it is saved as a comma-joined pair and falls
 * back to PrefMapConfig's default center when it is absent or cannot be parsed.
 */
package com.sysazo.travel.map.manager;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.data.pref.config.PrefMapConfig;
import com.sysazo.travel.map.MapContext;
import com.sysazo.travel.map.MapDataType;
import com.sysazo.travel.map.utils.SharedPreferencesUtils;

/**
 * 設定に関するマネージャー.
 */
public class SettingsManager extends AbstractManager {

    private static final String MAP_PREFERENCE_NAME = "config";

    /** 地図表示モード. */
    private static final MapDataType.MapPaletteMode DEFAULT_MAP_PALETTE_MODE = MapDataType.MapPaletteMode.AUTO;
    private static final String MAP_PALETTE_MODE_KEY = "map_palette_mode";

    /** 常に北向き. */
    private static final boolean DEFAULT_MAP_NOURH_UP = true;
    private static final String MAP_NORTH_UP_KEY = "map_north_up";

    /** 地図上の施設等のフォントサイズ種別. */
    private static final MapDataType.MapFontSize DEFAULT_MAP_FONT_SIZE = MapDataType.MapFontSize.MEDIUM;
    private static final String MAP_FONT_SIZE_KEY = "map_font_size";

    /** 地図の初期表示中心座標. */
    private static final String MAP_DEFAULT_POSITION_KEY = "map_default_position";

    /** 交通情報の表示/非表示. */
    private static final boolean DEFAULT_MAP_TRAFFIC_INFO = false;
    private static final String MAP_TRAFFIC_INFO_KEY = "map_traffic_info";

    /** 軌跡表示/非表示. */
    private static final boolean DEFAULT_MAP_SWEPT_PATH = true;
    private static final String MAP_SWEPT_PATH_KEY = "map_swept_path";

    /** ナビ案内の音声のオン/オフ. */
    private static final boolean DEFAULT_NAVI_GUIDANCE_MUTE = false;
    private static final String NAVI_MUTE_GUIDANCE_KEY = "navi_mute_guidance";

    /** 空からみた表示のオン/オフ. */
    private static final boolean DEFAULT_NAVI_SKYVIEW = true;
    private static final String NAVI_SKYVIEW_KEY = "navi_skyview";

    public SettingsManager(MapContext mapContext) {
        super(mapContext);
    }

    @Override
    public void init() {
        // 何もしない
    }

    @Override
    public void restore() {
        // 何もしない
    }

    /**
     * 表示モードオートの設定種別の保存.
     */
    public void saveMapPaletteMode(MapDataType.MapPaletteMode paletteMode) {
        // Persists the enum's setting name, which getMapPaletteMode maps back, so the names must
        // stay stable across saves and reads.
        SharedPreferencesUtils.putString(mapContext, MAP_PREFERENCE_NAME, MAP_PALETTE_MODE_KEY, paletteMode.getSettingName());
    }

    /**
     * 表示モードオートの設定種別取得.
     *
     */
    public MapDataType.MapPaletteMode getMapPaletteMode() {
        // An absent key reads as the empty string, and AUTO is passed to fromSettingName as the
        // fallback mode.
        String settingName = SharedPreferencesUtils.getString(mapContext, MAP_PREFERENCE_NAME, MAP_PALETTE_MODE_KEY, "");
        return MapDataType.MapPaletteMode.fromSettingName(settingName, DEFAULT_MAP_PALETTE_MODE);
    }

    /**
     * 常に北向きの設定種別の保存.
     *
     * @param isNorthUp
     */
    public void saveMapNorthUp(boolean isNorthUp) {
        SharedPreferencesUtils.putBoolean(mapContext, MAP_PREFERENCE_NAME, MAP_NORTH_UP_KEY, isNorthUp);
    }

    /**
     * 常に北向きの設定取得.
     *
     * @return 北向きの場合はtrue
     */
    public boolean getMapNorthUp() {
        // When nothing is stored this yields true, so the map is north-up by default.
        return SharedPreferencesUtils.getBoolean(mapContext, MAP_PREFERENCE_NAME, MAP_NORTH_UP_KEY, DEFAULT_MAP_NOURH_UP);
    }

    /**
     * フォントサイズの設定種別の保存.
     */
    public void saveMapFontSize(MapDataType.MapFontSize mapFontSize) {
        SharedPreferencesUtils.putString(mapContext, MAP_PREFERENCE_NAME, MAP_FONT_SIZE_KEY, mapFontSize.getSettingName());
    }

    /**
     * フォントサイズの設定種別取得.
     *
     */
    public MapDataType.MapFontSize getMapFontSize() {
        // Same scheme as the palette mode, with MEDIUM as the fallback size.
        String settingName = SharedPreferencesUtils.getString(mapContext, MAP_PREFERENCE_NAME, MAP_FONT_SIZE_KEY, "");
        return MapDataType.MapFontSize.fromSettingName(settingName, DEFAULT_MAP_FONT_SIZE);
    }

    /**
     * 地図初期表示座標の保存.
     *
     * @param location 座標
     */
    public void saveMapDefaultLocation(NTGeoLocation location) {
        // Stored as latitude then longitude in millisecond units joined by a comma, e.g.
        // "1000,2000"; getMapDefaultLocation splits on that comma and parses each part as an int.
        String value = location.getLatitudeMillSec() + "," + location.getLongitudeMillSec();
        SharedPreferencesUtils.putString(mapContext, MAP_PREFERENCE_NAME, MAP_DEFAULT_POSITION_KEY, value);
    }

    /**
     * 地図初期表示座標の取得.
     *
     * @return 座標
     */
    public NTGeoLocation getMapDefaultLocation() {
        // Passing null as the default means a never-saved key makes value.split throw
        // NullPointerException, which is caught below.
        String value = SharedPreferencesUtils.getString(mapContext, MAP_PREFERENCE_NAME, MAP_DEFAULT_POSITION_KEY, null);
        try {
            // Only the first two fields are used. "1000" alone throws
            // ArrayIndexOutOfBoundsException at split[1], and "a,b" throws NumberFormatException;
            // both clear the stored key so later reads go straight to the default.
            String[] split = value.split(",");
            return new NTGeoLocation(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
        } catch (NullPointerException e) {
            // 一度も保存していないとき
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            // SharedPreferencesに保存していないゴミ値があったとき.
            SharedPreferencesUtils.remove(mapContext, MAP_PREFERENCE_NAME, MAP_DEFAULT_POSITION_KEY);
        }
        // Reached after either failure, so a missing or corrupt entry yields the configured
        // default center.
        return PrefMapConfig.getDefaultCenterLocation(mapContext);
    }

    /**
     * 交通情報の表示/非表示の保存.
     *
     * @param isEnable 表示の場合true
     */
    public void saveMapTrafficInfoEnabled(boolean isEnable) {
        SharedPreferencesUtils.putBoolean(mapContext, MAP_PREFERENCE_NAME, MAP_TRAFFIC_INFO_KEY, isEnable);
    }

    /**
     * 交通情報の表示/非表示の設定取得.
     *
     * @return 表示の場合true
     */
    public boolean isMapTrafficInfoEnabled() {
        // Traffic info defaults to hidden, while the swept path below defaults to shown.
        return SharedPreferencesUtils.getBoolean(mapContext, MAP_PREFERENCE_NAME, MAP_TRAFFIC_INFO_KEY, DEFAULT_MAP_TRAFFIC_INFO);
    }

    /**
     * 軌跡表示する/しないの保存.
     *
     * @param isEnable 表示する場合にはtrue
     */
    public void saveMapSweptPathEnabled(boolean isEnable) {
        SharedPreferencesUtils.putBoolean(mapContext, MAP_PREFERENCE_NAME, MAP_SWEPT_PATH_KEY, isEnable);
    }

    /**
     * 軌跡表示する/しないの設定取得.
     *
     * @return 表示する場合にはtrue
     */
    public boolean isMapSweptPathEnabled() {
         return SharedPreferencesUtils.getBoolean(mapContext, MAP_PREFERENCE_NAME, MAP_SWEPT_PATH_KEY, DEFAULT_MAP_SWEPT_PATH);
    }

    /**
     * ナビ案内の音声のオン/オフの保存.
     *
     * @param isEnable
     */
    public void saveNaviMuteGuidanceEnabled(boolean isEnable) {
        SharedPreferencesUtils.putBoolean(mapContext, MAP_PREFERENCE_NAME, NAVI_MUTE_GUIDANCE_KEY, isEnable);
    }

    /**
     * ナビ案内の音声の設定取得.
     *
     * @return オンの場合はtrue
     */
    public boolean isNaviMuteGuidanceEnabled() {
        return SharedPreferencesUtils.getBoolean(mapContext, MAP_PREFERENCE_NAME, NAVI_MUTE_GUIDANCE_KEY, DEFAULT_NAVI_GUIDANCE_MUTE);
    }

    /**
     * 空からみた表示の保存.
     *
     * @param isEnable オンの場合はtrue
     */
    public void saveNaviSkyViewEnabled(boolean isEnable) {
        SharedPreferencesUtils.putBoolean(mapContext, MAP_PREFERENCE_NAME, NAVI_SKYVIEW_KEY, isEnable);
    }

    /**
     * 空からみた表示の設定取得.
     *
     * @return オンの場合はtrue
     */
    public boolean isNaviSkyViewEnabled() {
        // Sky view defaults to on when nothing has been saved.
        return SharedPreferencesUtils.getBoolean(mapContext, MAP_PREFERENCE_NAME, NAVI_SKYVIEW_KEY, DEFAULT_NAVI_SKYVIEW);
    }
}
