/*
 * Supplies the view model class name that OpeningDialogViewModelKeyProvider turns into a key.
 */
package com.sysazo.travel.ui;

public final class OpeningDialogViewModelClass{
  public static String getViewModelClassName() {
      return "com.sysazo.travel.ui.OpeningDialogViewModel";
    }
}
