/*
 * Builds this screen's ViewModel key by passing FavoriteDeleteValroZoListViewModelName's class
 * name to d_2.d.
 */
package app.favorite.valrozo;

import vl.d_2;

import providers.ViewModelKeyProvider;

public final class FavoriteDeleteValroZoListViewModelKey implements ViewModelKeyProvider {

    public static String key() {
        return d_2.d(FavoriteDeleteValroZoListViewModelName.className());
    }

}
