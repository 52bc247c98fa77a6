/*
 * Exposes a UiResult<String> plan id state and a session-token validation call.
 */
package app.collection;

import androidx.lifecycle.LiveData;

import app.common.UiResult;

/**
 * プランのタイトル表示を制御するコントラクト。
 */
public interface PlanTitleContract {
    LiveData<UiResult<String>> getPlanIdState();

    void validateSessionToken();
}
