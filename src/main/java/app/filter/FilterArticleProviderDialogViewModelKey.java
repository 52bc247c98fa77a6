/*
 * Provides the FilterArticleProviderDialogViewModel class name from
 * FilterArticleProviderDialogViewModelName, passed through requireNonNullProvision, as a
 * ViewModelKeyProvider.
 */
package app.filter;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class FilterArticleProviderDialogViewModelKey implements ViewModelKeyProvider {
    public static String decodedClassName() {
        return Preconditions.requireNonNullProvision(FilterArticleProviderDialogViewModelName.className());
    }
}
