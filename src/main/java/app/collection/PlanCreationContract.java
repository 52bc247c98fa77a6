/*
 * Exposes a UiResult<String> stream for new plans and a create call, plus a helper that turns
 * omitted flags into false.
 */
package app.collection;

import androidx.lifecycle.LiveData;

import app.common.UiResult;

import com.sysazo.travel.data.server.contents.plan.PlanForSave;

/**
 * プランの作成を制御するコントラクト。
 */
public interface PlanCreationContract {
    LiveData<UiResult<String>> getNewPlanState();

    void createNewPlan(String name, PlanForSave plan, boolean forceSave, boolean setActive);

    final class DefaultImpls {
        public static void createNewPlan$default(PlanCreationContract contract, String name, PlanForSave plan,
                boolean forceSave, boolean setActive, int mask, Object handler) {
            // A non-null handler is refused with UnsupportedOperationException before anything is
            // forwarded.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createNewPlan");
            }
            // Bit 4 of mask marks forceSave as omitted and bit 8 marks setActive; a set bit forces
            // that flag to false. Example: mask 12 forwards (name, plan, false, false), while mask
            // 4 keeps the caller's setActive.
            contract.createNewPlan(name, plan, (mask & 4) != 0 ? false : forceSave, (mask & 8) != 0 ? false : setActive);
        }
    }
}
