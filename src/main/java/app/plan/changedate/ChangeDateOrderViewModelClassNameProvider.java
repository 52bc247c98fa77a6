package app.plan.changedate;

import vl.d_2;

import providers.ViewModelKeyProvider;

/**
 * Returns the ChangeDateOrderViewModel class name after passing it through d_2.d.
 */
public final class ChangeDateOrderViewModelClassNameProvider implements ViewModelKeyProvider {
  public static String getClassName() {
    return d_2.d(ChangeDateOrderViewModelClassName.getClassName());
  }
}
