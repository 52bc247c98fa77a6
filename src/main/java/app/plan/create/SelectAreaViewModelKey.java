package app.plan.create;

import inject.ProvisionChecks;

import factory.ViewModelKeyProvider;

public final class SelectAreaViewModelKey implements ViewModelKeyProvider {
    /**
     * Returns SelectAreaViewModelName.className() after passing it through
     * requireNonNullProvision.
     */
    public static String decodedClassName() {
        return ProvisionChecks.requireNonNullProvision(SelectAreaViewModelName.className());
    }
}
