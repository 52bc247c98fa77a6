package app.poi.di;

import vl.d_2;

import providers.ViewModelKeyProvider;

/**
 * The key of the view model for EditPoiEvent.
 */
public final class EditPoiEventViewModelKey implements ViewModelKeyProvider {

    /**
     * The key is derived from the view model name, so both change together.
     */
    public static String getKey() {
        return d_2.d(EditPoiEventViewModelName.getViewModelName());
    }

}
