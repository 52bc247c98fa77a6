/*
 * Returns the OutsourceArticleViewModel class name, passed through requireNonNullProvision, as
 * this provider's key.
 */
package app.article;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class OutsourceArticleViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return Preconditions.requireNonNullProvision(OutsourceArticleViewModelName.getClassName());
    }
}
