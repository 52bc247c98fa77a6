package app.collection;

import androidx.lifecycle.y_2;

import app.common2.UiResult;

/**
 * プランの共有を制御するコントラクト。
 */
public interface PlanShareContract {
    y_2<UiResult<String>> getShareState();

    /**
     * Takes two distinct ids: the plan's own id and its share id.
     */
    void sharePlan(String planId, String sharePlanId);
}
