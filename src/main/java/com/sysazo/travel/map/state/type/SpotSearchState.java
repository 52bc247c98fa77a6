/*
 * Map state for spot search that, after the parent's entry logic, posts a task. The task resets
 * the map center offset ratio to zero and switches to the full parts layout under an action-bar
 * top margin. It also raises the scale indicator by the normal body margin.
 */
package com.sysazo.travel.map.state.type;

import android.graphics.PointF;
import android.os.Bundle;

import com.sysazo.travel.R;
import com.sysazo.travel.map.MapContext;
import com.sysazo.travel.map.manager.MapPartsManager;
import com.sysazo.travel.map.state.IMapStateController;

public class SpotSearchState extends TrackingMapState {

    public SpotSearchState(MapContext mapContext, IMapStateController stateController) {
        super(mapContext, stateController);
    }

    @Override
    public boolean in(Bundle arguments) {
        super.in(arguments);

        getMapContext().post(() -> {
            getMapContext().getMapManager().setCenterOffsetRatio(0, 0, false);
            // The bottom margin is not set here, so the parts keep whatever bottom margin an
            // earlier state applied.
            mapPartsManager.changeMapPartsLayout(MapPartsManager.MapPartsType.FULL);
            int topMargin = getMapContext().getResources().getDimensionPixelSize(R.dimen.actionbar_height);
            mapPartsManager.setTopMargin(topMargin);
            if (mapManager != null) {
                int bottomMargin = getMapContext().getResources().getDimensionPixelSize(R.dimen.body_margin_normal);
                mapManager.setScaleIndicatorOffset(new PointF(0, bottomMargin * -1));
            }
        });

        return true;
    }
}
