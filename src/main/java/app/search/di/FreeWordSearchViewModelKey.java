package app.search.di;

import vl.d_2;

import providers.ViewModelKeyProvider;

/**
 * The key of the free-word search view model.
 */
public final class FreeWordSearchViewModelKey implements ViewModelKeyProvider {

    /**
     * The key is derived from the view model name, so both change together.
     */
    public static String getKey() {
        return d_2.d(FreeWordSearchViewModelName.getViewModelName());
    }
}
