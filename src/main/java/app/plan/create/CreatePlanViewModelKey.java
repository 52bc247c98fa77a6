/*
 * Provides the CreatePlanViewModel class name through requireNonNullProvision as a
 * ViewModelKeyProvider.
 */
package app.plan.create;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class CreatePlanViewModelKey implements ViewModelKeyProvider {
    public static String decodedClassName() {
        return Preconditions.requireNonNullProvision(CreatePlanViewModelName.className());
    }
}
