package app.poi.di;

/**
 * The type name of the view model for EditPoiEvent.
 */
public final class EditPoiEventViewModelName {

    /**
     * Held as a plain string, so renaming the view model class does not update it.
     */
    private static final String VIEWMODEL = "com.sysazo.travel.ui.plan.detail.schedule.poi.EditPoiEventViewModel";

    public static String getViewModelName() {
        return VIEWMODEL;
    }
}
