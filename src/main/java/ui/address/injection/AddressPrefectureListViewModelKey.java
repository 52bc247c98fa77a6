package ui.address.injection;

import inject.d_2;

import xm.a_2;

public final class AddressPrefectureListViewModelKey implements a_2 {
  public static String getViewModelKey() {
    // The key derives from the class-name string, so both change together.
    return d_2.d(AddressPrefectureListViewModelClassName.getViewModelClassName());
  }
}
