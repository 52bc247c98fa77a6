package app.collection;

import androidx.lifecycle.LiveData;

import app.common.UiResult;

import kotlin.Unit;

/**
 * プランのリネームを制御するコントラクト。
 */
public interface PlanRenameContract {
    LiveData<UiResult<Unit>> getRenameState();

    /**
     * Takes the current name and the new name, not a plan id.
     */
    void renamePlan(String name, String newName);
}
