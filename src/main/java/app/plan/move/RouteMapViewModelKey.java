package app.plan.move;

import inject.d_2;

import xm.a_2;

// Provides the view model class name, checked for null.
public final class RouteMapViewModelKey implements a_2 {

    public static String getKey() {
        // The key is the same string RouteMapViewModelName returns.
        return d_2.d(RouteMapViewModelName.getViewModelClassName());
    }
}
