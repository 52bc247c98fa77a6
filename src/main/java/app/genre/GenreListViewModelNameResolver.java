package app.genre;

import xm.a_2;

@SuppressWarnings("rawtypes")
public final class GenreListViewModelNameResolver implements a_2 {

    public static String getResolvedClassName() {
       // The only input to vl.d_2.d is the string from GenreListViewModelName.
       return vl.d_2.d(GenreListViewModelName.getClassName());
    }
}
