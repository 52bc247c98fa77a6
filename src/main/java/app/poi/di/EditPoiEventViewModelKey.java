package app.poi.di;

import inject.d_2;

import xm.a_2;

/**
 * The key of the view model for EditPoiEvent.
 */
public final class EditPoiEventViewModelKey implements a_2 {

    /**
     * The key is derived from the view model name, so both change together.
     */
    public static String getKey() {
        return d_2.d(EditPoiEventViewModelName.getViewModelName());
    }

}
