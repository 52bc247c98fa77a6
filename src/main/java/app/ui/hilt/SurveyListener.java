/*
 * Callbacks from a survey screen: errors by tag, single and multiple option answers with their
 * question type, free-text edits and page changes.
 */
package app.ui.hilt;

import java.util.List;

/**
 * Listener interface for survey user interactions.
 */
public interface SurveyListener {

    void onSurveyError(String tag);

    void onSurveyOptionSelected(QuestionType questionType, String answer);

    void onSurveyOptionsChosen(QuestionType questionType, List<String> selectedOptions);

    void onSurveyTextChanged(String text);

    void onSurveyPageChanged(int currentIndex);
}
