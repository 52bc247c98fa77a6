/*
 * Map state for search that, after the parent's entry logic, hands a task to the map context's
 * post. The task chooses the full parts layout and sets the top and bottom margins. It also lifts
 * the scale indicator above the bottom margin.
 */
package com.sysazo.travel.map.state.type;

import android.graphics.PointF;
import android.os.Bundle;

import com.sysazo.travel.R;
import com.sysazo.travel.map.MapContext;
import com.sysazo.travel.map.manager.MapPartsManager;
import com.sysazo.travel.map.state.IMapStateController;

public class SearchMapState extends TrackingMapState {

    public SearchMapState(MapContext mapContext, IMapStateController stateController) {
        super(mapContext, stateController);
    }

    @Override
    public boolean in(Bundle arguments) {
        super.in(arguments);

        // Read before posting so the task captures it; a null bundle means no bottom navigation
        // bar.
        final boolean hasBottomNavBar = arguments != null && arguments.getBoolean("key_has_bottom_nav_bar", false);
        getMapContext().post(() -> {
            // The parts manager may be absent by the time the task runs, so nothing is changed
            // then.
            if (mapPartsManager == null) {
                return;
            }
            mapPartsManager.changeMapPartsLayout(MapPartsManager.MapPartsType.FULL);

            int topMargin = getMapContext().getResources().getDimensionPixelSize(R.dimen.actionbar_height)
                    + getMapContext().getResources().getDimensionPixelSize(R.dimen.search_settings_bar_height);
            mapPartsManager.setTopMargin(topMargin);

            int bottomMargin = hasBottomNavBar ? getMapContext().getResources().getDimensionPixelSize(R.dimen.actionbar_height) : 0;
            mapPartsManager.setBottomMargin(bottomMargin);

            if (mapManager != null) {
                int indicatorMargin = getMapContext().getResources().getDimensionPixelSize(R.dimen.body_margin_normal);
                // The negative y offset raises the indicator by the body margin plus any bottom
                // bar, e.g. 16 plus 56 gives -72.
                mapManager.setScaleIndicatorOffset(new PointF(0, (indicatorMargin + bottomMargin) * -1));
            }
        });

        return true;
    }
}
