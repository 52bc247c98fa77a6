/*
 * Returns the class name that SelectPlanViewModelKey passes to d_2.d.
 */
package app.plan;

public final class SelectPlanViewModelName {

    public static String className() {
        return "com.sysazo.travel.ui.plan.SelectPlanViewModel";
    }

}
