/*
 * Supplies the fully qualified CreatePlanViewModel class name as a constant string.
 */
package app.plan.create;

public final class CreatePlanViewModelName {
    public static String className() {
        return "com.sysazo.travel.ui.plan.create.CreatePlanViewModel";
    }
}
