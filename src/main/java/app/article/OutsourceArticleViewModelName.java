/*
 * Fully qualified class name that OutsourceArticleViewModelKey returns.
 */
package app.article;

public final class OutsourceArticleViewModelName {
    public static String getClassName() {
        return "com.sysazo.travel.ui.article.OutsourceArticleViewModel";
    }
}
