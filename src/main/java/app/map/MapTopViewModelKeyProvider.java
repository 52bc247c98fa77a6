/*
 * Builds the map top view model key by passing MapTopViewModelName's class name to d_2.d.
 */
package app.map;

import vl.d_2;

import providers.ViewModelKeyProvider;

public final class MapTopViewModelKeyProvider implements ViewModelKeyProvider {
    public static String name() {
        return d_2.d(MapTopViewModelName.name());
    }
}
