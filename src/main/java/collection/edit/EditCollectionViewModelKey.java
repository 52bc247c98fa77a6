/*
 * Supplies the view-model key by passing EditCollectionViewModelNames' class name string through
 * requireNonNull.
 */
package collection.edit;

import inject.Preconditions;
import providers.ViewModelKeyProvider;

public final class EditCollectionViewModelKey implements ViewModelKeyProvider {
  public static String getKey() {
    return Preconditions.requireNonNull(EditCollectionViewModelNames.getClassName());
  }
}
