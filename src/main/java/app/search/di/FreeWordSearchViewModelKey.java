package app.search.di;

import inject.d_2;

import xm.a_2;

/**
 * The key of the free-word search view model.
 */
public final class FreeWordSearchViewModelKey implements a_2 {

    /**
     * The key is derived from the view model name, so both change together.
     */
    public static String getKey() {
        return d_2.d(FreeWordSearchViewModelName.getViewModelName());
    }
}
