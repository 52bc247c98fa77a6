package app.nearby;

import vl.d_2;

import providers.ViewModelKeyProvider;

// Provides the view model class name, checked for null.
public final class ExploreNearbyViewModelKey implements ViewModelKeyProvider {

    public static String getKey() {
        // The key is the same string ExploreNearbyViewModelName returns.
        return d_2.d(ExploreNearbyViewModelName.getViewModelClassName());
    }
}
