/*
 * Supplies the fully qualified FilterViewModel class name as a constant string.
 */
package app.filter;

public final class FilterViewModelName {
    public static String className() {
        return "com.sysazo.travel.ui.filter.FilterViewModel";
    }
}
