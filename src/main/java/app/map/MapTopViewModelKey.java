package app.map;

import inject.d_2;

import xm.a_2;

public final class MapTopViewModelKey implements a_2 {
    public static String name() {
        // The key is derived from HomeEditMapViewModelName, not from MapTopViewModelName.
        return d_2.d(HomeEditMapViewModelName.name());
    }
}
