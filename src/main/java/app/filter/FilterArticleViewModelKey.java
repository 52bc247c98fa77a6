/*
 * Provides the FilterArticleViewModel class name through requireNonNullProvision as a
 * ViewModelKeyProvider.
 */
package app.filter;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class FilterArticleViewModelKey implements ViewModelKeyProvider {
    public static String decodedClassName() {
        return Preconditions.requireNonNullProvision(FilterArticleViewModelName.className());
    }
}
