package app.nearby;

import inject.d_2;

import xm.a_2;

// Provides the view model class name, checked for null.
public final class NearbySpotSearchViewModelKey implements a_2 {

    public static String getKey() {
        // The key is the same string NearbySpotSearchViewModelName returns.
        return d_2.d(NearbySpotSearchViewModelName.getViewModelClassName());
    }
}
