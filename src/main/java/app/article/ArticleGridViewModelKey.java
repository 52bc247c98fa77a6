/*
 * Returns the ArticleGridViewModel class name, passed through requireNonNullProvision, as this
 * provider's key.
 */
package app.article;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class ArticleGridViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return Preconditions.requireNonNullProvision(ArticleGridViewModelName.getClassName());
    }
}
