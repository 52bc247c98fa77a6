/*
 * Provides the FilterAreaDialogViewModel class name from FilterAreaDialogViewModelName, passed
 * through requireNonNullProvision, as a ViewModelKeyProvider.
 */
package app.filter;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class FilterAreaDialogViewModelKey implements ViewModelKeyProvider {
    public static String decodedClassName() {
        return Preconditions.requireNonNullProvision(FilterAreaDialogViewModelName.className());
    }
}
