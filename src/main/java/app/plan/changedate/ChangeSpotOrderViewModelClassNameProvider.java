package app.plan.changedate;

import inject.d_2;

import xm.a_2;

public final class ChangeSpotOrderViewModelClassNameProvider implements a_2 {
  public static String getClassName() {
    // Returns the ChangeSpotOrder ViewModel class name after passing it through d_2.d.
    return d_2.d(ChangeSpotOrderViewModelClassName.getClassName());
  }
}
