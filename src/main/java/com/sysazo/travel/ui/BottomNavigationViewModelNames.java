/*
 * Returns the fully qualified name of BottomNavigationViewModel as a fixed string.
 */
package com.sysazo.travel.ui;

public final class BottomNavigationViewModelNames {
  public static String getClassName() {
    return "com.sysazo.travel.ui.BottomNavigationViewModel";
  }
}
