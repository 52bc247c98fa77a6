/*
 * Fully qualified class name that ArticleDetailViewModelKey returns.
 */
package app.article;

public final class ArticleDetailViewModelName {
    public static String getClassName() {
        return "com.sysazo.travel.ui.article.ArticleDetailViewModel";
    }
}
