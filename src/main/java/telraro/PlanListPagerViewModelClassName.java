/*
 * Returns the pager view model's fully qualified class name, which PlanListPagerViewModelKey uses
 * to build its key.
 */
package telraro;

public final class PlanListPagerViewModelClassName {
    public static String getClassName() {
        return "com.sysazo.travel.ui.plan.top.PlanListPagerViewModel";
    }
}
