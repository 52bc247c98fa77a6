package app.filter;

import inject.ProvisionChecks;

import factory.ViewModelKeyProvider;

public final class FilterArticleViewModelKey implements ViewModelKeyProvider {
    /**
     * Returns FilterArticleViewModelName.className() after passing it through
     * requireNonNullProvision.
     */
    public static String decodedClassName() {
        return ProvisionChecks.requireNonNullProvision(FilterArticleViewModelName.className());
    }
}
