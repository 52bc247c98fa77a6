/*
 * Tracking state that, on entry, queues a layout for the map through mapContext.post. The layout
 * has no centre offset, a scale indicator raised by the body margin, the DEFAULT parts layout and
 * a top margin of twice the home-edit action bar height.
 */
package com.sysazo.travel.map.state.type

import android.graphics.PointF
import android.os.Bundle
import com.sysazo.travel.R
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.manager.MapPartsManager
import com.sysazo.travel.map.state.IMapStateController

class HomeEditMapState(mapContext: MapContext,
                       stateController: IMapStateController) : TrackingMapState(mapContext, stateController) {

    override fun `in`(args: Bundle?): Boolean {
        // The base `in` sets isAlive before the layout work is queued.
        super.`in`(args)
        mapContext.post {
            mapManager?.let {
                it.setCenterOffsetRatio(0, 0, false)
                val offset = mapContext.resources.getDimensionPixelSize(R.dimen.body_margin_normal)
                // The y offset is the margin negated; for example, a 16 px margin gives PointF(0,
                // -16).
                it.setScaleIndicatorOffset(PointF(0f, (-1 * offset).toFloat()))
            }

            mapPartsManager?.let {
                it.changeMapPartsLayout(MapPartsManager.MapPartsType.DEFAULT)
                val actionBarHeight = mapContext.resources.getDimensionPixelSize(
                        R.dimen.actionbar_height_home_edit_map)
                // For example, a 56 px action bar height gives a top margin of 112 px.
                it.setTopMargin(actionBarHeight * 2)
                it.setBottomMargin(0)
            }

        }
        return true
    }
}
