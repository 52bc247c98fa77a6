package mypage.favorite.injection;

import inject.d_2;

import xm.a_2;

public final class MyPageFavoriteViewModelKey implements a_2 {
  public static String getViewModelKey() {
    // The key is derived from the class-name string, so both must change together.
    return d_2.d(MyPageFavoriteViewModelClassName.getViewModelClassName());
  }
}
