package dalrorel.filter.genre;

import inject.d_2;

import xm.a_2;

public final class DalroRelFilterGenreDialogViewModelKey implements a_2 {
  public static String getViewModelKey() {
    // The key comes from the class-name string, so changing that string changes the key.
    return d_2.d(DalroRelFilterGenreDialogViewModelClassName.getViewModelClassName());
  }
}
