package app.filter;

import inject.ProvisionChecks;

import factory.ViewModelKeyProvider;

public final class FilterGenreDialogViewModelKey implements ViewModelKeyProvider {
    /**
     * Returns FilterGenreDialogViewModelName.className() after passing it through
     * requireNonNullProvision.
     */
    public static String decodedClassName() {
        return ProvisionChecks.requireNonNullProvision(FilterGenreDialogViewModelName.className());
    }
}
