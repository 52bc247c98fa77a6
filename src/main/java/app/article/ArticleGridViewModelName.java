/*
 * Fully qualified class name that ArticleGridViewModelKey returns.
 */
package app.article;

public final class ArticleGridViewModelName {
    public static String getClassName() {
        return "com.sysazo.travel.ui.article.ArticleGridViewModel";
    }
}
