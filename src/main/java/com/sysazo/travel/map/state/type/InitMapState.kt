/*
 * Starting state that applies the stored settings to the map on entry. It hides the map parts,
 * turns tracking on without sky view and sets north-up from settings. It also applies palette,
 * font ratio, sky-view availability and swept-path visibility, and clears the GPS flag. A missing
 * setting falls back to false, and the font ratio is applied only when a font size is stored.
 */
package com.sysazo.travel.map.state.type

import android.graphics.PointF
import android.os.Bundle
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.manager.MapPartsManager
import com.sysazo.travel.map.state.IMapStateController

class InitMapState(mapContext: MapContext, stateController: IMapStateController)
    : AbstractBaseMapState(mapContext, stateController) {

    override fun `in`(args: Bundle?): Boolean {
        isAlive = true
        mapContext.post { changeMapPartsLayout(MapPartsManager.MapPartsType.NONE) }
        // Also sets the parts' scroll status from the tracking mode that mapManager reports
        // afterwards.
        setTrackingInternal(true, false)
        setNorthUpStatusInternal(settingsManager?.mapNorthUp ?: false, true, false)
        mapManager?.setPaletteMode(settingsManager?.mapPaletteMode?.dayNightMode)
        settingsManager?.mapFontSize?.also { mapManager?.changeStringRatio(it.ratio) }
        mapManager?.setSkyViewEnabled(settingsManager?.isNaviSkyViewEnabled ?: false)
        myLocationManager?.setSweptPathVisible(settingsManager?.isMapSweptPathEnabled ?: false)
        // Stays false until onUpdatePosition sees a GPS_SUCCESS icon state.
        myLocationManager?.setIsGpsGot(false)

        // Raises the scale indicator by the body margin, as the tracking states do when they lay
        // out.
        val offset = mapContext.resources.getDimensionPixelSize(R.dimen.body_margin_normal)
        mapManager?.setScaleIndicatorOffset(PointF(0f, (-1 * offset).toFloat()))
        return true
    }

    override fun out(): Boolean {
        isAlive = false
        return true
    }
}
