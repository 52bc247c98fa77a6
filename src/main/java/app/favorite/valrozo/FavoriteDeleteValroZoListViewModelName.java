package app.favorite.valrozo;

public final class FavoriteDeleteValroZoListViewModelName {

    /**
     * FavoriteDeleteValroZoListViewModelKey derives its key from this string, so editing it
     * changes the key.
     */
    public static String className() {
        return "com.sysazo.travel.ui.favorite.valrozo.FavoriteDeleteValroZoListViewModel";
    }

}
