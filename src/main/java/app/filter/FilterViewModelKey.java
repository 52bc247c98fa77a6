/*
 * Provides the FilterViewModel class name through requireNonNullProvision as a
 * ViewModelKeyProvider.
 */
package app.filter;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class FilterViewModelKey implements ViewModelKeyProvider {
    public static String decodedClassName() {
        return Preconditions.requireNonNullProvision(FilterViewModelName.className());
    }
}
