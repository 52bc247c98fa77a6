/*
 * Returns the view model key that vl.d_2.d builds from OpeningDialogViewModelClass's class name.
 */
package com.sysazo.travel.ui;

import providers.ViewModelKeyProvider;

public final class OpeningDialogViewModelKeyProvider implements ViewModelKeyProvider {
  public static String getViewModelKey() {
      return vl.d_2.d(OpeningDialogViewModelClass.
          getViewModelClassName());
    }
}
