/*
 * RouteMapFragmentBase.inject casts its generated component to this type and calls its single
 * method.
 */
package app.plan.move;

import com.sysazo.travel.ui.plan.detail.schedule.move.ScheduleMoveRouteFragment;

public interface RouteMapInjector {

    void injectRouteMapFragment(ScheduleMoveRouteFragment fragment);
}
