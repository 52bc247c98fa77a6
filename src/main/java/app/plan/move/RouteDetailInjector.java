/*
 * RouteDetailFragmentBase.inject casts its generated component to this type and calls the one
 * method.
 */
package app.plan.move;

import com.sysazo.travel.ui.plan.detail.schedule.move.RouteDetailFragment;

/**
 * メンバインジェクション
 */
public interface RouteDetailInjector {

    void injectRouteDetailFragment(RouteDetailFragment fragment);
}
