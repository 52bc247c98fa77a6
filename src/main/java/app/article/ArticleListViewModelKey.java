/*
 * Returns the ArticleListViewModel class name, passed through requireNonNullProvision, as this
 * provider's key.
 */
package app.article;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class ArticleListViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return Preconditions.requireNonNullProvision(ArticleListViewModelName.getClassName());
    }
}
