package app.collection;

import androidx.lifecycle.y_2;

import app.common2.UiResult;

import gn.k0_2;

/**
 * プランのリネームを制御するコントラクト。
 */
public interface PlanRenameContract {
    y_2<UiResult<k0_2>> getRenameState();

    /**
     * Takes the current name and the new name, not a plan id.
     */
    void renamePlan(String name, String newName);
}
