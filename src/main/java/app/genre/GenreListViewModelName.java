/*
 * Supplies the view model class name that GenreListViewModelNameResolver passes to vl.d_2.d.
 */
package app.genre;

public final class GenreListViewModelName {

    public static String getClassName() {
        return "com.sysazo.travel.ui.genre.GenreListViewModel";
    }
}
