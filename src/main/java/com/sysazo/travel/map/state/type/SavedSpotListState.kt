/*
 * Tracking state for the saved spot list. On entry it queues the FULL parts layout, a top margin
 * of one action bar height and a scale indicator raised by the body margin.
 */
package com.sysazo.travel.map.state.type

import android.graphics.PointF
import android.os.Bundle
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.manager.MapPartsManager
import com.sysazo.travel.map.state.IMapStateController

class SavedSpotListState(mapContext: MapContext,
                         stateController: IMapStateController) : TrackingMapState(mapContext, stateController) {

    override fun `in`(args: Bundle?): Boolean {
        super.`in`(args)
        mapContext.post {
            // Reads mapManager from mapContext when the block runs, while the scale offset below
            // uses the field captured at construction.
            mapContext.mapManager?.setCenterOffsetRatio(0, 0, false)
            mapPartsManager?.changeMapPartsLayout(MapPartsManager.MapPartsType.FULL)
            val actionbarHeight = mapContext.resources.getDimensionPixelSize(R.dimen.actionbar_height)
            mapPartsManager?.setTopMargin(actionbarHeight)
            val offset = mapContext.resources.getDimensionPixelSize(R.dimen.body_margin_normal)
            mapManager?.setScaleIndicatorOffset(
                    PointF(0f, (-1 * offset).toFloat()))
        }
        return true
    }
}
