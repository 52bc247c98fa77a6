/*
 * Builds the MainViewModel key by passing MainViewModelClassName's string to d_2.d.
 */
package com.sysazo.travel.ui.top;

import vl.d_2;

public final class MainViewModelKey implements providers.ViewModelKeyProvider {
  public static String getKey() {
    return d_2.d(MainViewModelClassName.getClassName());
  }
}
