package com.sysazo.travel.ui;

import xm.a_2;

/**
 * The key is derived from the class name string in BottomNavigationViewModelNames.
 */
public final class BottomNavigationViewModelKey implements a_2 {
  public static String provide() {
    return vl.d_2.d(BottomNavigationViewModelNames.getClassName());
  }
}
