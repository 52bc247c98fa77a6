package app.map;

import inject.d_2;

import xm.a_2;

public final class MapTopViewModelKeyProvider implements a_2 {
    public static String name() {
        // The key comes from MapTopViewModelName through d_2.d; change them together.
        return d_2.d(MapTopViewModelName.name());
    }
}
