package app.collection;

import androidx.lifecycle.y_2;

import app.common2.UiResult;

/**
 * プランヘッダーを制御するコントラクト。
 */
public interface PlanHeaderContract {
    y_2<UiResult<String>> getPlanHeaderState();

    /**
     * Takes the plan id and the new header name.
     */
    void updatePlanHeader(String planId, String name);
}
