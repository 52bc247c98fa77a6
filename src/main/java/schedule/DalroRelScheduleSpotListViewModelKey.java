/*
 * Builds the key for DalroRelScheduleSpotListViewModel by passing its fully-qualified class name
 * to d_2.d.
 */
package schedule;

import vl.d_2;

import providers.ViewModelKeyProvider;

/**
 * Supplies the class name of DalroRelScheduleSpotListViewModel.
 */
public final class DalroRelScheduleSpotListViewModelKey implements ViewModelKeyProvider {

    public static String getViewModelKey() {
        // The returned key is whatever d_2.d yields for that name.
        return d_2.d(
                DalroRelScheduleSpotListViewModelName.getViewModelClassName());
    }
}
