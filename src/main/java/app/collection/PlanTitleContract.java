package app.collection;

import androidx.lifecycle.y_2;

import app.common2.UiResult;

/**
 * プランのタイトル表示を制御するコントラクト。
 */
public interface PlanTitleContract {
    /**
     * The plan id arrives as a String inside UiResult.
     */
    y_2<UiResult<String>> getPlanIdState();

    void refreshPlans();
}
