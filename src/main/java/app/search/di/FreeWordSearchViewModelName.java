package app.search.di;

/**
 * The type name of ViewModel used by free-word search view.
 */
public final class FreeWordSearchViewModelName {

    /**
     * Held as a plain string, so renaming the view model class does not update it.
     */
    private static final String VIEWMODEL = "com.sysazo.travel.ui.explore.search.FreeWordSearchViewModel";

    public static String getViewModelName() {
        return VIEWMODEL;
    }
}
