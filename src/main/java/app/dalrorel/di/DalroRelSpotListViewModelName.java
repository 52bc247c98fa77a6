package app.dalrorel.di;

/**
 * The type name of the view models for DalroRelFreeWordSpotList.
 */
public final class DalroRelSpotListViewModelName {

    /**
     * Held as a plain string, so renaming the view model class does not update it.
     */
    private static final String VIEWMODEL = "com.sysazo.travel.ui.dalrorel.DalroRelFreeWordSpotListViewModel";

    public static String getViewModelName() {
        return VIEWMODEL;
    }
}
