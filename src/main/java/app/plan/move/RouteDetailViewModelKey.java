package app.plan.move;

import vl.d_2;

import providers.ViewModelKeyProvider;

// Provides the view model class name, checked for null.
public final class RouteDetailViewModelKey implements ViewModelKeyProvider {

    public static String getKey() {
        // The key is the same string RouteDetailViewModelName returns.
        return d_2.d(RouteDetailViewModelName.getViewModelClassName());
    }
}
