/*
 * Returns one fixed, fully qualified class name string for the genre dialog view model.
 */
package dalrorel.filter.genre;

public final class DalroRelFilterGenreDialogViewModelClassName {
  public static String getViewModelClassName() {
    return "com.sysazo.travel.ui.explore.dalrorel.filter.genre.DalroRelFilterGenreDialogViewModel";
  }
}
