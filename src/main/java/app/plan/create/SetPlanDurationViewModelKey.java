/*
 * Provides the SetPlanDurationViewModel class name through requireNonNullProvision as a
 * ViewModelKeyProvider.
 */
package app.plan.create;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class SetPlanDurationViewModelKey implements ViewModelKeyProvider {
    public static String decodedClassName() {
        return Preconditions.requireNonNullProvision(SetPlanDurationViewModelName.className());
    }
}
