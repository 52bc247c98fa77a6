/*
 * Tracking state for the location log screen. On entry it queues a layout with no centre offset, a
 * scale indicator raised by the body margin and the DEFAULT parts layout. The top margin is twice
 * the standard action bar height and there is no bottom margin.
 */
package com.sysazo.travel.map.state.type

import android.graphics.PointF
import android.os.Bundle
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.manager.MapPartsManager
import com.sysazo.travel.map.state.IMapStateController

class LocationLogState(mapContext: MapContext,
                       stateController: IMapStateController) : TrackingMapState(mapContext, stateController) {

    override fun `in`(args: Bundle?): Boolean {
        super.`in`(args)
        mapContext.post {
            mapManager?.let {
                it.setCenterOffsetRatio(0, 0, false)
                val offset = mapContext.resources.getDimensionPixelSize(R.dimen.body_margin_normal)
                it.setScaleIndicatorOffset(PointF(0f, (-1 * offset).toFloat()))
            }

            mapPartsManager?.let {
                it.changeMapPartsLayout(MapPartsManager.MapPartsType.DEFAULT)
                val actionbarHeight = mapContext.resources.getDimensionPixelSize(R.dimen.actionbar_height)
                // For example, a 48 px action bar gives a 96 px top margin.
                it.setTopMargin(actionbarHeight * 2)
                it.setBottomMargin(0)
            }
        }
        return true
    }
}
