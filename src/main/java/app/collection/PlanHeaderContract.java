/*
 * Exposes a UiResult<String> header state and an update of a plan's header name by plan id.
 */
package app.collection;

import androidx.lifecycle.LiveData;

import app.common.UiResult;

/**
 * プランヘッダーを制御するコントラクト。
 */
public interface PlanHeaderContract {
    LiveData<UiResult<String>> getPlanHeaderState();

    void updatePlanHeader(String planId, String name);
}
