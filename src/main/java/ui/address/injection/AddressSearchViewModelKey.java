/*
 * Builds the address search view-model key by passing the matching class name string through
 * d_2.d.
 */
package ui.address.injection;

import vl.d_2;

import providers.ViewModelKeyProvider;

public final class AddressSearchViewModelKey implements ViewModelKeyProvider {
  public static String getViewModelKey() {
    return d_2.d(AddressSearchViewModelClassName.getViewModelClassName());
  }
}
