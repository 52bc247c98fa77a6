package ui.address.injection;

import inject.d_2;

import xm.a_2;

public final class AddressSearchListViewModelKey implements a_2 {
  public static String getViewModelKey() {
    // The key is derived from the class-name string, so both must change together.
    return d_2.d(AddressSearchListViewModelClassName.getViewModelClassName());
  }
}
