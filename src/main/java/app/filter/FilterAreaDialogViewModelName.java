/*
 * Supplies the fully qualified FilterAreaDialogViewModel class name as a constant string.
 */
package app.filter;

public final class FilterAreaDialogViewModelName {
    public static String className() {
        return "com.sysazo.travel.ui.filter.FilterAreaDialogViewModel";
    }
}
