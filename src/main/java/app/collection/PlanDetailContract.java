package app.collection;

import androidx.lifecycle.LiveData;

import app.common.UiResult;

import kotlin.Unit;

/**
 * プランの詳細表示を制御するコントラクト。
 */
public interface PlanDetailContract {
    LiveData<UiResult<Unit>> getPlanDetailState();

    /**
     * Neither logout nor close takes a plan id.
     */
    void logout();

    void close();
}
