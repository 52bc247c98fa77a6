/*
 * Returns the list view model's fully qualified class name, which PlanListViewModelKey uses to
 * build its key.
 */
package telraro;

public final class PlanListViewModelClassName {

    public static String getClassName() {
        return "com.sysazo.travel.ui.plan.top.PlanListViewModel";
    }
}
