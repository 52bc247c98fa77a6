package app.ui.hilt;

/**
 * Provides the survey view model class name.
 */
public final class SurveyViewModelKeyProvider implements providers.ViewModelKeyProvider {

    /**
     * The key is computed from the survey view model's class name through vl.d_2.d.
     */
    public static String getViewModelKey() {
        return vl.d_2.d(SurveyViewModelClassName.getViewModelClassName());
    }
}
