/*
 * Holds the display settings for the rainfall gradation layer: a color table per ThresholdLevel, a
 * detail color table per ElevationLevel, a visibility flag, a snow-edge flag and an optional
 * snow-edge gap. Both tables are filled with defaults at construction. Each color setter restores
 * the defaults before adding the caller's entries. Every setter then reports through
 * statusChangeListener, although the scalar setters return early when the value is unchanged and
 * the color setters never do.
 */
package com.sysazo.components.map3.render.manager.rainfallgardation

import android.graphics.Color
import callout.TrafficTypes.ElevationLevel
import callout.TrafficTypes.ThresholdLevel
import java.util.LinkedHashMap

class NTRainfallGradationCondition {

    /** 表示色一覧. */
    private val mColorMap = LinkedHashMap<ThresholdLevel, Int>()

    /**
     * Colors per ElevationLevel, read through getDetailColor; LEVEL_0 to LEVEL_14 are inserted in
     * order, and putAll on existing keys keeps their position, so iteration runs from LEVEL_0
     * upward.
     */
    private val mDetailColorMap = LinkedHashMap<ElevationLevel, Int>()

    /** スノーエッジの表示 ON/OFF. */
    var isSnowEdge = false
        set(value) {
            // Equal values return early so the listener fires only on a real change.
            if (field == value) {
                return
            }

            field = value

            update()
        }

    /** 表示 ON/OFF. */
    var isVisible = false
        /**
         * Changed only through setIsVisible, which also notifies the listener.
         */
        private set

    /** スノーエッジのグラデーション間隔. */
    var snowEdgeGap: Float? = null
        /**
         * Stays null until setSnowEdgeGap is first called; nothing here sets it back to null.
         */
        private set

    /**
     * 表示色一覧を返す.
     *
     * @return 表示色一覧
     */
    fun getColorMap(): Map<ThresholdLevel, Int> {
        // Returns the internal map itself behind a read-only type, so a caller holding it sees
        // later setColorMap changes.
        return mColorMap
    }

    fun getDetailColor():Map<ElevationLevel, Int>{
        return mDetailColorMap
    }

    /** ステータス変更時のリスナー. */
    internal var statusChangeListener: NTOnRainfallGradationStatusChangeListener? = null

    /**
     * The defaults are loaded while statusChangeListener is still null, so no notification is sent
     * for them.
     */
    init {
        applyDefaultColor()
        applyDetailDefaultColor()
    }

    private fun applyDefaultColor() {
        mColorMap.put(ThresholdLevel.LEVEL_0, LEVEL0_COLOR)
        mColorMap.put(ThresholdLevel.LEVEL_1, LEVEL1_COLOR)
        mColorMap.put(ThresholdLevel.LEVEL_2, LEVEL2_COLOR)
        mColorMap.put(ThresholdLevel.LEVEL_3, LEVEL3_COLOR)
        mColorMap.put(ThresholdLevel.LEVEL_4, LEVEL4_COLOR)
        mColorMap.put(ThresholdLevel.LEVEL_5, LEVEL5_COLOR)
        mColorMap.put(ThresholdLevel.LEVEL_6, LEVEL6_COLOR)
    }

    private fun applyDetailDefaultColor() {
        mDetailColorMap.put(ElevationLevel.LEVEL_0, DETAIL_LEVEL0_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_1, DETAIL_LEVEL1_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_2, DETAIL_LEVEL2_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_3, DETAIL_LEVEL3_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_4, DETAIL_LEVEL4_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_5, DETAIL_LEVEL5_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_6, DETAIL_LEVEL6_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_7, DETAIL_LEVEL7_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_8, DETAIL_LEVEL8_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_9, DETAIL_LEVEL9_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_10, DETAIL_LEVEL10_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_11, DETAIL_LEVEL11_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_12, DETAIL_LEVEL12_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_13, DETAIL_LEVEL13_COLOR)
        mDetailColorMap.put(ElevationLevel.LEVEL_14, DETAIL_LEVEL14_COLOR)
    }

    /**
     * Every setter here goes through this overload, so the listener receives restartTimer false
     * from this class's own changes.
     */
    private fun update() {
        update(false)
    }

    private fun update(restartTimer: Boolean) {
        // With no listener attached, the new state is stored but no one is told.
        statusChangeListener?.onChangeStatus(restartTimer)
    }

    /**
     * 雨雲のグラデーションカラーを設定する.
     *
     * @param map 設定するカラーマップ
     */
    fun setColorMap(map: Map<ThresholdLevel, Int>) {
        // Resetting first means keys missing from map fall back to defaults rather than keeping
        // earlier custom colors, e.g. setting LEVEL_2 to red and then calling with only LEVEL_3
        // returns LEVEL_2 to LEVEL2_COLOR.
        applyDefaultColor()

        // An empty map leaves all defaults in place.
        if (!map.isEmpty()) {
            mColorMap.putAll(map)
        }

        // Unlike the scalar setters, this notifies even when the resulting colors are the same as
        // before.
        update()
    }

    fun setDetailColor(map: Map<ElevationLevel,Int>){
        // Same reset-then-overlay rule as setColorMap, applied to the elevation table.
        applyDetailDefaultColor()

        if(!map.isEmpty()){
            mDetailColorMap.putAll(map)
        }

        update()
    }

    fun setIsVisible(isVisible: Boolean) {
        if (this.isVisible == isVisible) {
            return
        }

        this.isVisible = isVisible

        update()
    }

    fun setSnowEdgeGap(gap: Float) {
        if (snowEdgeGap == gap) {
            return
        }

        snowEdgeGap = gap

        update()
    }


    /**
     * ステータス変更時のリスナー.
     */
    interface NTOnRainfallGradationStatusChangeListener {

        fun onChangeStatus(restartTimer: Boolean)

    }

    companion object {

        /**
         * Color.argb takes alpha first; LEVEL0 has alpha 0 and so draws nothing, while the other
         * levels use alpha 0xB2, which is 178 of 255.
         */
        private val LEVEL0_COLOR = Color.argb(0x00, 0xA0, 0xD2, 0xFF)
        private val LEVEL1_COLOR = Color.argb(0xB2, 0xA0, 0xD2, 0xFF)
        private val LEVEL2_COLOR = Color.argb(0xB2, 0x23, 0x8C, 0xFF)
        private val LEVEL3_COLOR = Color.argb(0xB2, 0x00, 0x41, 0xFF)
        private val LEVEL4_COLOR = Color.argb(0xB2, 0xFA, 0xF5, 0x00)
        private val LEVEL5_COLOR = Color.argb(0xB2, 0xFF, 0x9B, 0x00)
        private val LEVEL6_COLOR = Color.argb(0xB2, 0xFF, 0x28, 0x00)

        /**
         * The detail table follows the same pattern: a fully transparent LEVEL0 and alpha 0xB2 for
         * LEVEL1 through LEVEL14.
         */
        private val DETAIL_LEVEL0_COLOR = Color.argb(0x00, 0x95, 0xC2, 0xE8)
        private val DETAIL_LEVEL1_COLOR = Color.argb(0xB2, 0x95, 0xC2, 0xE8)
        private val DETAIL_LEVEL2_COLOR = Color.argb(0xB2, 0x6F, 0xAF, 0xE5)
        private val DETAIL_LEVEL3_COLOR = Color.argb(0xB2, 0x47, 0x9B, 0xE3)
        private val DETAIL_LEVEL4_COLOR = Color.argb(0xB2, 0x1E, 0xAF, 0xD1)
        private val DETAIL_LEVEL5_COLOR = Color.argb(0xB2, 0x1F, 0xC7, 0x9A)
        private val DETAIL_LEVEL6_COLOR = Color.argb(0xB2, 0x3A, 0xC4, 0x3C)
        private val DETAIL_LEVEL7_COLOR = Color.argb(0xB2, 0x8C, 0xC6, 0x0A)
        private val DETAIL_LEVEL8_COLOR = Color.argb(0xB2, 0xC6, 0xC6, 0x18)
        private val DETAIL_LEVEL9_COLOR = Color.argb(0xB2, 0xCC, 0xA5, 0x20)
        private val DETAIL_LEVEL10_COLOR = Color.argb(0xB2, 0xDE, 0x80, 0x11)
        private val DETAIL_LEVEL11_COLOR = Color.argb(0xB2, 0xE0, 0x55, 0x10)
        private val DETAIL_LEVEL12_COLOR = Color.argb(0xB2, 0xCC, 0x06, 0x06)
        private val DETAIL_LEVEL13_COLOR = Color.argb(0xB2, 0x8D, 0x03, 0x3D)
        private val DETAIL_LEVEL14_COLOR = Color.argb(0xB2, 0x5D, 0x01, 0x47)

    }

}
