/*
 * Returns the favorite-list view model's fully qualified class name as a constant.
 */
package app.favorite.list;

public final class FavoriteListViewModelName {
    public static String getClassName() {
        return "com.sysazo.travel.ui.favorite.FavoriteListViewModel";
    }
}
