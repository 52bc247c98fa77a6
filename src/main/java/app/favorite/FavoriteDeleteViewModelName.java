package app.favorite;

/**
 * Holds the fully qualified class name of the favorite delete pager ViewModel.
 */
public final class FavoriteDeleteViewModelName {
  /**
   * A plain string constant, so renaming that ViewModel class requires changing it here.
   */
  public static String viewModelClassName() {
    return "com.sysazo.travel.ui.favorite.delete.FavoriteDeletePagerViewModel";
  }
}
