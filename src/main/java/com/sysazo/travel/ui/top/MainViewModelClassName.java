/*
 * Returns MainViewModel's fully qualified class name as a fixed string, which MainViewModelKey
 * reads.
 */
package com.sysazo.travel.ui.top;

public final class MainViewModelClassName {
  public static String getClassName() {
    return "com.sysazo.travel.ui.top.MainViewModel";
  }
}
