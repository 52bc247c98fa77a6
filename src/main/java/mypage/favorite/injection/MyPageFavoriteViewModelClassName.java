/*
 * Returns one fixed, fully qualified class name string for the favorites view model.
 */
package mypage.favorite.injection;

public final class MyPageFavoriteViewModelClassName {
  public static String getViewModelClassName() {
    return "com.sysazo.travel.ui.mypage.favorite.MyPageFavoriteViewModel";
  }
}
