package app.collection;

import androidx.lifecycle.LiveData;

import app.common.UiResult;

/**
 * プランの共有を制御するコントラクト。
 */
public interface PlanShareContract {
    LiveData<UiResult<String>> getShareState();

    /**
     * Takes two distinct ids: the plan's own id and its share id.
     */
    void sharePlan(String planId, String sharePlanId);
}
