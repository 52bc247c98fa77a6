/*
 * Builds the genre dialog view-model key by passing the matching class name string through d_2.d.
 */
package dalrorel.filter.genre;

import vl.d_2;

import providers.ViewModelKeyProvider;

public final class DalroRelFilterGenreDialogViewModelKey implements ViewModelKeyProvider {
  public static String getViewModelKey() {
    return d_2.d(DalroRelFilterGenreDialogViewModelClassName.getViewModelClassName());
  }
}
