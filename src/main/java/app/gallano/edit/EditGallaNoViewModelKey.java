/*
 * Implements ViewModelKeyProvider with the EditGallaNoViewModel class name. Because className()
 * returns a string literal, the value given to requireNonNullProvision is never null.
 */
package app.gallano.edit;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class EditGallaNoViewModelKey implements ViewModelKeyProvider {
    /**
     * Returns EditGallaNoViewModelName.className() after passing it through
     * requireNonNullProvision.
     */
    public static String decodedClassName() {
        return Preconditions.requireNonNullProvision(EditGallaNoViewModelName.className());
    }
}
