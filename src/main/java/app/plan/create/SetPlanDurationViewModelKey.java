package app.plan.create;

import inject.ProvisionChecks;

import factory.ViewModelKeyProvider;

public final class SetPlanDurationViewModelKey implements ViewModelKeyProvider {
    /**
     * Returns SetPlanDurationViewModelName.className() after passing it through
     * requireNonNullProvision.
     */
    public static String decodedClassName() {
        return ProvisionChecks.requireNonNullProvision(SetPlanDurationViewModelName.className());
    }
}
