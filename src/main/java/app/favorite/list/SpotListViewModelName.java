/*
 * Gives the fully qualified class name of the spot list view model.
 */
package app.favorite.list;

public final class SpotListViewModelName {

    public static String getClassName() {
        return "com.sysazo.travel.ui.spot.SpotListViewModel";
    }
}
