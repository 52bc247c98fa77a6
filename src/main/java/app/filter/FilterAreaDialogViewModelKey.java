package app.filter;

import inject.ProvisionChecks;

import factory.ViewModelKeyProvider;

public final class FilterAreaDialogViewModelKey implements ViewModelKeyProvider {
    /**
     * Returns FilterAreaDialogViewModelName.className() after passing it through
     * requireNonNullProvision.
     */
    public static String decodedClassName() {
        return ProvisionChecks.requireNonNullProvision(FilterAreaDialogViewModelName.className());
    }
}
