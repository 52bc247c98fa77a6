/*
 * Returns the class name that EditPlanViewModelKey passes to d_2.d.
 */
package app.plan;

public final class EditPlanViewModelName {

    public static String className() {
        return "com.sysazo.travel.ui.plan.EditPlanViewModel";
    }

}
