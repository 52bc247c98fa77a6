/*
 * Supplies the bulk-delete spot view model's class name as a string key, through a static provide
 * and an instance get that delegates to it; a null name would fail with NullPointerException.
 */
package collection;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class CollectionViewModelKey implements ViewModelKeyProvider
{
  public static String provide() {
    return Preconditions.requireNonNullProvision(CollectionViewModelName.viewModelName());
  }

  @Override
  public String get() {
    return provide();
  }
}
