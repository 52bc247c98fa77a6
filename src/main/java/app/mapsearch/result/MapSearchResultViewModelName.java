package app.mapsearch.result;

/**
 * Holds the fully-qualified class name of MapSearchResultViewModel.
 */
public final class MapSearchResultViewModelName {

    /** Returns the fully-qualified name of the ViewModel class. */
    public static String getViewModelClassName() {
        // A plain literal, so moving or renaming the ViewModel class means updating this string by
        // hand.
        return "com.sysazo.travel.ui.map.search.result.MapSearchResultViewModel";
    }
}
