/*
 * The fragment base class casts its generated component to this interface to inject an
 * ArticleListFragment.
 */
package favorite.article;

public interface FavoriteDeleteArticleListComponent {
  void inject(ArticleListFragment articleListFragment);
}
