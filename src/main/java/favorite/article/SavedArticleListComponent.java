/*
 * The fragment base class casts its generated component to this interface to inject a
 * SavedArticleListFragment.
 */
package favorite.article;

import com.sysazo.travel.ui.favorite.article.SavedArticleListFragment;

public interface SavedArticleListComponent {
  void inject(SavedArticleListFragment savedArticleListFragment);
}
