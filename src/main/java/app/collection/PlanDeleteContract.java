/*
 * Exposes a UiResult<Unit> delete state and deletion by plan id, where includeTemp defaults to
 * false.
 */
package app.collection;

import androidx.lifecycle.LiveData;

import app.common.UiResult;

import kotlin.Unit;

/**
 * プランの削除を制御するコントラクト。
 */
public interface PlanDeleteContract {
    LiveData<UiResult<Unit>> getDeleteState();

    void deletePlan(String planId, boolean includeTemp);

    /**
     * The one-argument form forwards to the two-argument method with includeTemp false, matching
     * the mask helper's default.
     */
    default void deletePlan(String planId) {
        deletePlan(planId, false);
    }

    final class DefaultImpls {
        public static void deletePlan$default(PlanDeleteContract contract, String planId, boolean includeTemp,
                int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deletePlan");
            }
            // Bit 2 of mask marks includeTemp as omitted. Example: mask 2 calls deletePlan(planId,
            // false), and mask 0 passes the caller's value.
            contract.deletePlan(planId, (mask & 2) != 0 ? false : includeTemp);
        }
    }
}
