package app.filter;

import inject.ProvisionChecks;

import factory.ViewModelKeyProvider;

public final class FilterViewModelKey implements ViewModelKeyProvider {
    /**
     * Returns FilterViewModelName.className() after passing it through requireNonNullProvision.
     */
    public static String decodedClassName() {
        return ProvisionChecks.requireNonNullProvision(FilterViewModelName.className());
    }
}
