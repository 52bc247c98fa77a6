/*
 * Returns the fully qualified class name string that the key class uses.
 */
package favorite.article;

public final class SavedArticleListViewModelNames {
  public static String getClassName() {
    return "com.sysazo.travel.ui.favorite.article.SavedArticleListViewModel";
  }
}
