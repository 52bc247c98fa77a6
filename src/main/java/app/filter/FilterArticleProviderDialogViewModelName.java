/*
 * Supplies the fully qualified FilterArticleProviderDialogViewModel class name as a constant
 * string.
 */
package app.filter;

public final class FilterArticleProviderDialogViewModelName {
    public static String className() {
        return "com.sysazo.travel.ui.filter.FilterArticleProviderDialogViewModel";
    }
}
