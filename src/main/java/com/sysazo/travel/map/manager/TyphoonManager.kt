/*
 * Builds one typhoon overlay condition at construction, registers it with the map manager in init,
 * and registers it again in restore. startTyphoon sets the mode flag and animates the camera to a
 * fixed default location. Only when that animation ends or is cancelled does it refresh the
 * typhoon data and make the overlay visible. stopTyphoon clears the flag and hides the overlay,
 * and because the animation callbacks check the flag, stopping during the move keeps the overlay
 * hidden.
 */
package com.sysazo.travel.map.manager

import animation.AnimationConfig
import animator.MapFacade
import app.map.overlay.FloatRange
import app.map.overlay.Motion
import callout.TrafficTypes
import callout.TrafficTypes.CycloneType
import androidx.collection.ArrayMap
import com.sysazo.components.map3.render.manager.typhoon.NTTyphoonCondition
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.value.DefaultMapConfig
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 台風予測を管理するクラス
 */
class TyphoonManager(mapContext: MapContext) : AbstractManager(mapContext) {

    companion object {
        /**
         * Passed to the condition as its zoom range, from 4 to 13.
         */
        private const val TYPHOON_MAX_ZOOM = 13f
        private const val TYPHOON_MIN_ZOOM = 4f

        val FORECAST_TYPE = TrafficTypes.ForecastRange.THREE_DAYS
        /**
         * Initial capacity of the icon map, matching the four cyclone types entered below.
         */
        private const val TYPHOON_TYPE_NUM = 4

        private const val MOVE_ANGLE = 0f
        private const val MOVE_POLAR = 0f
        private const val MOVE_ZOOM = 0f
        private const val MOVE_TILT = 0f

        /**
         * The camera move lasts 2000 ms with an in-out interpolator.
         */
        private val MOVE_ANIMATION = AnimationConfig(2000L, AnimationConfig.InterpolatorType.IN_OUT)
        private val MOVE_LOCATION = DefaultMapConfig.DEFAULT_CENTER_LOCATION
    }

    /**
     * With this number format, typhoon number 5 is labelled 5号.
     */
    private val typhoonCondition = NTTyphoonCondition(mapContext, createTyphoonIconMap()).apply {
        setForecastType(FORECAST_TYPE)
        setZoomRange(FloatRange(TYPHOON_MIN_ZOOM, TYPHOON_MAX_ZOOM))
        numberFormat = "%d号"
        dateFormat = SimpleDateFormat("MM月dd日HH時", Locale.JAPANESE)
    }

    /**
     * Set only in init, so restore and the refresh in showTyphoon do nothing until init has run.
     */
    private var mapManager: MapManager? = null

    var isTyphoonMode = false

    private fun createTyphoonIconMap(): Map<CycloneType, Int> {
        val typhoonIconMap = ArrayMap<CycloneType, Int>(TYPHOON_TYPE_NUM)
        // All four cyclone types map to the same drawable.
        typhoonIconMap[CycloneType.TYPHOON] = R.drawable.ic_typhoon
        typhoonIconMap[CycloneType.HURRICANE] = R.drawable.ic_typhoon
        typhoonIconMap[CycloneType.TROPICAL_DEPRESSION] = R.drawable.ic_typhoon
        typhoonIconMap[CycloneType.EXTRA_TROPICAL_CYCLONE] = R.drawable.ic_typhoon
        return typhoonIconMap
    }

    override fun init() {
        mapManager = mapContext.mapManager
        mapManager?.setTyphoonCondition(typhoonCondition)
    }

    override fun restore() {
        mapManager?.setTyphoonCondition(typhoonCondition)
    }

    private fun showTyphoon() {
        mapManager?.refreshTyphoon()
        typhoonCondition.isVisible = true
    }

    fun startTyphoon() {
        // Setting the flag before the move makes repeated calls return early while the animation
        // runs.
        if (isTyphoonMode) return
        isTyphoonMode = true

        // Reads the context's map manager directly rather than the field set in init; if it is
        // null, no animation runs and the overlay is not shown, yet the flag stays true until
        // stopTyphoon.
        val mapManager = mapContext.mapManager
        mapManager?.move(Motion(MOVE_LOCATION, MOVE_ANGLE, MOVE_POLAR, MOVE_ZOOM, MOVE_TILT), MOVE_ANIMATION, object : MapFacade.MapAnimationListener {
            override fun onAnimationStart() {
                // do nothing.
            }

            override fun onAnimationEnd() {
                // Skips showing if stopTyphoon ran while the camera was moving.
                if (!isTyphoonMode) return

                showTyphoon()
            }

            // A cancelled move is handled the same way as a finished one.
            override fun onAnimationCancel() {
                if (!isTyphoonMode) return

                showTyphoon()
            }
        })
    }

    fun stopTyphoon() {
        if (!isTyphoonMode) return
        isTyphoonMode = false

        // Only hides the overlay; the condition stays registered, so a later startTyphoon
        // refreshes it and shows it again.
        typhoonCondition.isVisible = false
    }
}
