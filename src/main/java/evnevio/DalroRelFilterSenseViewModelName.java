package evnevio;

/**
 * Holds the view model class name read by DalroRelFilterSenseViewModelKey.
 */
public final class DalroRelFilterSenseViewModelName {

    public static String getClassName() {
        return "com.sysazo.travel.ui.explore.dalrorel.filter.sense.DalroRelFilterSenseDialogViewModel";
    }
}
