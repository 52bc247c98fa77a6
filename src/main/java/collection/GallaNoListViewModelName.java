/*
 * Returns the fully qualified GallaNoListForPlanViewModel class name as a string.
 */
package collection;

public final class GallaNoListViewModelName {

    public static String className() {
        return "com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.GallaNoListForPlanViewModel";
    }
}
