package app.ui.hilt;

/**
 * Fully qualified class name of the survey view model.
 */
public final class SurveyViewModelClassName {
    /**
     * This must match the view model's fully qualified name exactly. Renaming that class breaks
     * the match.
     */
    public static String getViewModelClassName() {
        return "com.sysazo.travel.ui.survey.SurveyViewModel";
    }
}
