package ui.address.injection;

import inject.d_2;

import xm.a_2;

public final class AddressListViewModelKey implements a_2 {
  public static String getViewModelKey() {
    // The key comes from the class-name string, so changing that string changes it.
    return d_2.d(AddressListViewModelClassName.getViewModelClassName());
  }
}
