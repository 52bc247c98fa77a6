package app.gallano.edit;

import inject.ProvisionChecks;

import factory.ViewModelKeyProvider;

public final class EditGallaNoViewModelKey implements ViewModelKeyProvider {
    /**
     * Returns EditGallaNoViewModelName.className() after passing it through
     * requireNonNullProvision.
     */
    public static String decodedClassName() {
        return ProvisionChecks.requireNonNullProvision(EditGallaNoViewModelName.className());
    }
}
