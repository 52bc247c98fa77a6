/*
 * Returns the class name from CollectionDeleteMemberViewModelName after passing it through
 * Preconditions.requireNonNullProvision.
 */
package app.collection.member;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class CollectionDeleteMemberViewModelKey implements ViewModelKeyProvider {
    public static String getViewModelKey() {
        return Preconditions.requireNonNullProvision(CollectionDeleteMemberViewModelName.getClassName());
    }
}
