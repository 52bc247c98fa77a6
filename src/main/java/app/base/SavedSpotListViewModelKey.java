package app.base;

import inject.d_2;

import xm.a_2;

/**
 * SavedSpotListViewModel key
 */
public final class SavedSpotListViewModelKey implements a_2 {
    /**
     * Built from the name string, so changing the name also changes this key.
     */
    public static String getSavedSpotListViewModelKey() { return d_2.d(SavedSpotListViewModelName.getSavedSpotListViewModelName()); }
}
