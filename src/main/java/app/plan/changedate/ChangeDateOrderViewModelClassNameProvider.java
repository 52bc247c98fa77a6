package app.plan.changedate;

import inject.d_2;

import xm.a_2;

public final class ChangeDateOrderViewModelClassNameProvider implements a_2 {
  public static String getClassName() {
    // Returns the ChangeDateOrder ViewModel class name after passing it through d_2.d.
    return d_2.d(ChangeDateOrderViewModelClassName.getClassName());
  }
}
