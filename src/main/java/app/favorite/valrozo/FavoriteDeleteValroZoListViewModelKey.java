package app.favorite.valrozo;

import inject.d_2;

import xm.a_2;

public final class FavoriteDeleteValroZoListViewModelKey implements a_2 {

    /**
     * Recomputed on every call from the class name string.
     */
    public static String key() {
        return d_2.d(FavoriteDeleteValroZoListViewModelName.className());
    }

}
