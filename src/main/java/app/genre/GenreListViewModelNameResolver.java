/*
 * Returns whatever vl.d_2.d yields for the class name from GenreListViewModelName, which is its
 * only input.
 */
package app.genre;

import providers.ViewModelKeyProvider;

@SuppressWarnings("rawtypes")
public final class GenreListViewModelNameResolver implements ViewModelKeyProvider {

    public static String getResolvedClassName() {
       return vl.d_2.d(GenreListViewModelName.getClassName());
    }
}
