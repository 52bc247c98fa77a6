package app.filter;

import inject.ProvisionChecks;

import factory.ViewModelKeyProvider;

public final class FilterArticleProviderDialogViewModelKey implements ViewModelKeyProvider {
    /**
     * Returns FilterArticleProviderDialogViewModelName.className() after passing it through
     * requireNonNullProvision.
     */
    public static String decodedClassName() {
        return ProvisionChecks.requireNonNullProvision(FilterArticleProviderDialogViewModelName.className());
    }
}
