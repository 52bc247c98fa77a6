/*
 * Supplies the fully qualified FilterGenreDialogViewModel class name as a constant string.
 */
package app.filter;

public final class FilterGenreDialogViewModelName {
    public static String className() {
        return "com.sysazo.travel.ui.filter.FilterGenreDialogViewModel";
    }
}
