/*
 * Supplies the fully qualified SelectAreaViewModel class name as a constant string.
 */
package app.plan.create;

public final class SelectAreaViewModelName {
    public static String className() {
        return "com.sysazo.travel.ui.plan.create.SelectAreaViewModel";
    }
}
