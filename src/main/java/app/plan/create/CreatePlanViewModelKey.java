package app.plan.create;

import inject.ProvisionChecks;

import factory.ViewModelKeyProvider;

public final class CreatePlanViewModelKey implements ViewModelKeyProvider {
    /**
     * Returns CreatePlanViewModelName.className() after passing it through
     * requireNonNullProvision.
     */
    public static String decodedClassName() {
        return ProvisionChecks.requireNonNullProvision(CreatePlanViewModelName.className());
    }
}
