package app.collection;

import androidx.lifecycle.LiveData;

import app.common2.UiResult;

import gn.k0_2;

/**
 * プランのリネームを制御するコントラクト。
 */
public interface PlanRenameContract {
    LiveData<UiResult<k0_2>> getRenameState();

    /**
     * Takes the current name and the new name, not a plan id.
     */
    void renamePlan(String name, String newName);
}
