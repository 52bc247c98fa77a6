/*
 * Builds the view model key by passing the home edit map view model name to d_2.d.
 */
package app.map;

import vl.d_2;

import providers.ViewModelKeyProvider;

public final class MapTopViewModelKey implements ViewModelKeyProvider {
    public static String name() {
        return d_2.d(HomeEditMapViewModelName.name());
    }
}
