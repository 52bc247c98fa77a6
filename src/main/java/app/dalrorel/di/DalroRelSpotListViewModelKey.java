package app.dalrorel.di;

import vl.d_2;

/**
 * The key of the view model for DalroRelFreeWordSpotList.
 */
public final class DalroRelSpotListViewModelKey implements providers.ViewModelKeyProvider {

    /**
     * The key is derived from the view model name, so both change together.
     */
    public static String getKey() {
        return d_2.d(DalroRelSpotListViewModelName.getViewModelName());
    }
}
