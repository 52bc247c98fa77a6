/*
 * Provides the FilterGenreDialogViewModel class name from FilterGenreDialogViewModelName, through
 * requireNonNullProvision, as a ViewModelKeyProvider.
 */
package app.filter;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class FilterGenreDialogViewModelKey implements ViewModelKeyProvider {
    public static String decodedClassName() {
        return Preconditions.requireNonNullProvision(FilterGenreDialogViewModelName.className());
    }
}
