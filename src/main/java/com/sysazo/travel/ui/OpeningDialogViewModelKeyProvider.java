package com.sysazo.travel.ui;

import xm.a_2;

public final class OpeningDialogViewModelKeyProvider implements a_2 {
  public static String getViewModelKey() {
      // The key is derived from the class-name string above through vl.d_2.d.
      return vl.d_2.d(OpeningDialogViewModelClass.
          getViewModelClassName());
    }
}
