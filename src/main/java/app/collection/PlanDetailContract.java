package app.collection;

import androidx.lifecycle.y_2;

import app.common2.UiResult;

import kotlin.Unit;

/**
 * プランの詳細表示を制御するコントラクト。
 */
public interface PlanDetailContract {
    y_2<UiResult<Unit>> getPlanDetailState();

    /**
     * Neither reload nor close takes a plan id.
     */
    void reload();

    void close();
}
