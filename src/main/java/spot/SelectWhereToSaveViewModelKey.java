/*
 * Returns the SelectWhereToSaveViewModelName class name as a view-model key, passed through
 * requireNonNullProvision.
 */
package spot;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class SelectWhereToSaveViewModelKey implements ViewModelKeyProvider {

    public static String key() {
        return Preconditions.requireNonNullProvision(SelectWhereToSaveViewModelName.className());
    }
}
