package app.explore;

import inject.d_2;

public final class ExplorePagerViewModelKey implements xm.a_2 {
  public static String getClassName() {
    // The key is the view model class name passed through d_2.d.
    return d_2.d(ExplorePagerViewModelName.getClassName());
  }
}
