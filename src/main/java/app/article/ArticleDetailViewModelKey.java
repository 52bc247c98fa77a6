/*
 * Returns the ArticleDetailViewModel class name, passed through requireNonNullProvision, as this
 * provider's key.
 */
package app.article;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class ArticleDetailViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return Preconditions.requireNonNullProvision(ArticleDetailViewModelName.getClassName());
    }
}
