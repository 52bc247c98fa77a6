/*
 * Map state for following a route that, after the parent's entry logic, posts a task. The task
 * switches to the route parts layout with an action-bar top margin and no bottom margin, and
 * raises the scale indicator by the normal body margin.
 */
package com.sysazo.travel.map.state.type;

import android.graphics.PointF;
import android.os.Bundle;

import com.sysazo.travel.R;
import com.sysazo.travel.map.MapContext;
import com.sysazo.travel.map.manager.MapPartsManager;
import com.sysazo.travel.map.state.IMapStateController;

public class TrackingRouteState extends TrackingMapState {

    public TrackingRouteState(MapContext mapContext, IMapStateController stateController) {
        super(mapContext, stateController);
    }

    @Override
    public boolean in(Bundle arguments) {
        super.in(arguments);

        // The layout changes are handed to the map context's post rather than run directly, and in
        // returns true regardless of them.
        getMapContext().post(() -> {
            mapPartsManager.changeMapPartsLayout(MapPartsManager.MapPartsType.ROUTE);
            int topMargin = getMapContext().getResources().getDimensionPixelSize(R.dimen.actionbar_height);
            mapPartsManager.setTopMargin(topMargin);
            // Zero clears any bottom margin left by a search state that had a bottom bar.
            mapPartsManager.setBottomMargin(0);
            if (mapManager != null) {
                int bottomMargin = getMapContext().getResources().getDimensionPixelSize(R.dimen.body_margin_normal);
                mapManager.setScaleIndicatorOffset(new PointF(0, bottomMargin * -1));
            }
        });

        return true;
    }

}
