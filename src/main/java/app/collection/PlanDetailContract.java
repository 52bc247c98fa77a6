package app.collection;

import androidx.lifecycle.LiveData;

import app.common2.UiResult;

import gn.k0_2;

/**
 * プランの詳細表示を制御するコントラクト。
 */
public interface PlanDetailContract {
    LiveData<UiResult<k0_2>> getPlanDetailState();

    /**
     * Neither reload nor close takes a plan id.
     */
    void reload();

    void close();
}
