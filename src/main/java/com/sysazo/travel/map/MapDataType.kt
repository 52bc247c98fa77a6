/*
 * Groups the map's enum definitions: rotation mode, colour palette, font size and selectable
 * layer. The palette and font-size enums carry the string stored in settings and turn it back into
 * a value through fromSettingName. Each palette also maps to a DayNightMode value, and each layer
 * ties a menu id to its title string and image resources.
 */
package com.sysazo.travel.map

import com.sysazo.travel.R
import callout.TrafficTypes.DayNightMode

/**
 * 地図に関する定義.
 *
 */
class MapDataType {
    /**
     * 地図回転モード
     */
    enum class MapRotateMode {
        /** 北固定 */
        NORTH_UP,
        /** 進行方向固定 */
        HEADING_UP
    }

    /**
     * 地図配色モード.
     */
    enum class MapPaletteMode (val settingName: String, val dayNightMode: DayNightMode){
        /** 自動 */
        AUTO("auto", DayNightMode.AUTOMATIC),
        /** 昼 */
        DAY("day", DayNightMode.DAY),
        /** 夜 */
        NIGHT("night", DayNightMode.NIGHT);

        /**
         * Exact, case-sensitive match against settingName: "night" returns NIGHT, while null,
         * "Night" or any unknown string returns defaultValue.
         */
        companion object {
            @JvmStatic
            fun fromSettingName(name: String?, defaultValue: MapPaletteMode): MapPaletteMode {
                if (name == null) {
                    return defaultValue
                }
                for (mode in values()) {
                    if (name == mode.settingName) {
                        return mode
                    }
                }
                return defaultValue
            }
        }

    }

    /**
     * 地図文字サイズ.
     * @param settingName 設定値名
     * @param ratio       拡大率
     */
    enum class MapFontSize (val settingName: String, val ratio: Float) {

        /**
         * Ratios are relative to MEDIUM at 1.0, so SMALL is 70% of it and KING_LARGE is 170%.
         */
        SMALL("small", 0.7f),
        MEDIUM("medium", 1.0f),
        LARGE("large", 1.4f),
        KING_LARGE("king_large", 1.7f);

        /**
         * Same lookup as in MapPaletteMode: "large" gives LARGE, while null or an unrecognised
         * name gives defaultValue.
         */
        companion object {
            @JvmStatic
            fun fromSettingName(name: String?, defaultValue: MapFontSize): MapFontSize {
                if (name == null) {
                    return defaultValue
                }
                for (mode in values()) {
                    if (name == mode.settingName) {
                        return mode
                    }
                }
                return defaultValue
            }
        }
    }

    /**
     * レイヤ.
     * @param id        メニュー表示Id
     * @param titleId  文字列リソースId
     * @param imageId   イメージリソースId
     */
    enum class MapLayer (val id: Int, val titleId: Int, val imageId: Int) {

        /** 標準 */
        NORMAL(
                R.id.map_layer_normal,
                R.string.map_layer_normal,
                R.drawable.img_map_layer_normal),

        /** 混雑情報 */
        CONGESTION(
                R.id.map_layer_congestion,
                R.string.map_layer_congestion,
                R.drawable.img_map_layer_congestion),

        /** 台風情報 */
        TYPHOON(
                R.id.map_layer_typhoon,
                R.string.map_layer_typhoon,
                R.drawable.img_map_layer_typhoon);
    }
}
