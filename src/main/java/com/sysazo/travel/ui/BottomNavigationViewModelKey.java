/*
 * Passes the view model's class name from BottomNavigationViewModelNames through vl.d_2.d and
 * returns the result.
 */
package com.sysazo.travel.ui;

import providers.ViewModelKeyProvider;

public final class BottomNavigationViewModelKey implements ViewModelKeyProvider {
  public static String provide() {
    return vl.d_2.d(BottomNavigationViewModelNames.getClassName());
  }
}
