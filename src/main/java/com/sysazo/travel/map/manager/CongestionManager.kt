/*
 * Turns the congestion overlay on and off by changing the visibility of one condition object that
 * is registered with the map manager. The init block gives the condition range 1 and the
 * construction time as its timestamp. init registers it, and restore registers the same instance
 * again. The start and stop calls switch the mode flag, the usage guide and the condition's
 * visibility together.
 */
package com.sysazo.travel.map.manager

import com.sysazo.components.map3.render.manager.brasatec.NTBrasaTecCondition
import com.sysazo.travel.map.MapContext
import java.util.Date

/**
 * Manage crowd info.
 */
class CongestionManager(mapContext: MapContext) : AbstractManager(mapContext) {

    private val congestionCondition: NTBrasaTecCondition = NTBrasaTecCondition()

    private var mapManager: MapManager? = null

    var isCongestionMode = false

    override fun init() {
        // The reference is kept so restore can register the same condition again; it stays null
        // when the context has no map manager, which makes restore do nothing.
        mapManager = mapContext.mapManager?.also { it.setCongestionInfoCondition(congestionCondition) }
    }

    override fun restore() {
        mapManager?.setCongestionInfoCondition(congestionCondition)
    }

    fun startCongestion() {
        // Repeated calls return early, so the guide and the condition are never switched twice.
        if (isCongestionMode) {
            return
        }
        isCongestionMode = true
        mapContext.mapPartsManager?.setCongestionUsageGuideVisible(true)
        congestionCondition.setIsVisible(true)
    }

    fun stopCongestion() {
        if (!isCongestionMode) {
            return
        }
        isCongestionMode = false
        mapContext.mapPartsManager?.setCongestionUsageGuideVisible(false)
        congestionCondition.setIsVisible(false)
    }

    /**
     * Runs at construction, before init(), so the condition is already configured when it is first
     * registered.
     */
    init {
        congestionCondition.setRange(1)
        congestionCondition.setTimeStamp(Date())
    }
}
