package app.base;

import inject.d_2;

import xm.a_2;

/**
 * SavedSpotListMapViewModel key
 */
public final class SavedSpotListMapViewModelKey implements a_2 {
    /**
     * Built from the name string, so changing the name also changes this key.
     */
    public static String getSavedSpotListMapViewModelKey() { return d_2.d(SavedSpotListMapViewModelName.getSavedSpotListMapViewModelName()); }
}
