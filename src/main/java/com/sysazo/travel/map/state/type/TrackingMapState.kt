/*
 * Open base for the states that follow the user's position, and it marks itself alive on `in` and
 * not alive on `out`. Each location update first goes through the base GPS-flag check. It is then
 * turned into an NTGeoLocation with an accuracy value and sent, with the sensor orientation, to
 * the my-location manager and the contents listener. A parts refresh is then queued. Selecting a
 * map layer turns the congestion and typhoon overlays on or off so that at most one of them runs.
 */
package com.sysazo.travel.map.state.type

import android.location.Location
import android.os.Bundle
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.MapDataType
import com.sysazo.travel.map.state.IMapStateController

open class TrackingMapState(mapContext: MapContext,
                            stateController: IMapStateController) : AbstractBaseMapState(mapContext, stateController) {

    override fun `in`(args: Bundle?): Boolean {
        isAlive = true
        return true
    }

    override fun onUpdatePosition(location: Location) {
        super.onUpdatePosition(location)
        val position = NTGeoLocation(location.latitude, location.longitude)
        // Used when the location reports no accuracy
        var accuracy = Int.MIN_VALUE.toFloat()
        try {
            val accuracyTmp = location.accuracy
            // A reading of -1 keeps the sentinel, so it is passed on as -2147483648f; a reading
            // such as 12.5 is passed through as is.
            if (accuracyTmp != -1F) {
                accuracy = accuracyTmp
            }
        } catch (e: NullPointerException) {
        }
        // With no sensorManager, orientation falls back to 0f, and both receivers get the same
        // position, orientation and accuracy.
        myLocationManager?.updatePosition(position, sensorManager?.orientation ?: 0f, accuracy)
        contentsManager?.notifyChangePosition(position, sensorManager?.orientation ?: 0f, accuracy)
        mapContext.post { mapPartsManager?.updatePosition() }
    }

    override fun onStartTouchScroll(): Boolean {
        return super.onStartTouchScroll()
    }

    override fun out(): Boolean {
        isAlive = false
        return true
    }

    /**
     * The base call does nothing; because mapLayerType starts at NORMAL, selecting NORMAL first
     * returns early without stopping any overlay. Switching from NORMAL to CONGESTION starts
     * congestion and stops typhoon, and any other layer value is stored without touching either
     * manager.
     */
    override fun changeMapLayerType(mapLayerType: MapDataType.MapLayer) {
        super.changeMapLayerType(mapLayerType)
        if (this.mapLayerType == mapLayerType) { return }
        this.mapLayerType = mapLayerType
        when(mapLayerType) {
            MapDataType.MapLayer.NORMAL -> {
                congestionManager?.stopCongestion()
                typhoonManager?.stopTyphoon()
            }
            MapDataType.MapLayer.CONGESTION -> {
                congestionManager?.startCongestion()
                typhoonManager?.stopTyphoon()
            }
            MapDataType.MapLayer.TYPHOON -> {
                congestionManager?.stopCongestion()
                typhoonManager?.startTyphoon()
            }
            else -> {
            }
        }
    }
}
