/*
 * Constant class name string, passed through d_2.d by RouteDetailViewModelKey.getKey.
 */
package app.plan.move;

public final class RouteDetailViewModelName {

    public static String getViewModelClassName() {
        return "com.sysazo.travel.ui.plan.detail.schedule.move.RouteDetailViewModel";
    }
}
