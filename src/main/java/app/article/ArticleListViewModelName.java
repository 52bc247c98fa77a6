/*
 * Fully qualified class name that ArticleListViewModelKey returns.
 */
package app.article;

public final class ArticleListViewModelName {
    public static String getClassName() {
        return "com.sysazo.travel.ui.article.ArticleListViewModel";
    }
}
