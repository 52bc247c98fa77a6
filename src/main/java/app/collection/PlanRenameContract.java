package app.collection;

import androidx.lifecycle.y_2;

import app.common2.UiResult;

import kotlin.Unit;

/**
 * プランのリネームを制御するコントラクト。
 */
public interface PlanRenameContract {
    y_2<UiResult<Unit>> getRenameState();

    /**
     * Takes the current name and the new name, not a plan id.
     */
    void renamePlan(String name, String newName);
}
