package app.explore2;

import inject.d_2;

import xm.a_2;

public final class ExploreAreaViewModelClassNameProvider implements a_2 {
  public static String getClassName() {
    // Returns the ExploreArea ViewModel class name after passing it through d_2.d.
    return d_2.d(ExploreAreaViewModelClassName.getClassName());
  }
}
