/*
 * Supplies the view-model key by passing SavedArticleListViewModelNames' class name string through
 * requireNonNull.
 */
package favorite.article;

import inject.Preconditions;
import providers.ViewModelKeyProvider;

public final class SavedArticleListViewModelKey implements ViewModelKeyProvider {
  public static String getKey() {
    return Preconditions.requireNonNull(SavedArticleListViewModelNames.getClassName());
  }
}
