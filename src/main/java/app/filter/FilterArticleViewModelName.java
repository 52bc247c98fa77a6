/*
 * Supplies the fully qualified FilterArticleViewModel class name as a constant string.
 */
package app.filter;

public final class FilterArticleViewModelName {
    public static String className() {
        return "com.sysazo.travel.ui.filter.FilterArticleViewModel";
    }
}
