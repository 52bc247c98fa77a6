/*
 * Supplies the fully qualified SetPlanDurationViewModel class name as a constant string.
 */
package app.plan.create;

public final class SetPlanDurationViewModelName {
    public static String className() {
        return "com.sysazo.travel.ui.plan.create.SetPlanDurationViewModel";
    }
}
