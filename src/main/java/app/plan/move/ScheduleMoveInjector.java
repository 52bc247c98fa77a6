package app.plan.move;

import com.sysazo.travel.ui.plan.detail.schedule.move.ScheduleMoveFragment;

/**
 * メンバインジェクション
 */
public interface ScheduleMoveInjector {

    /**
     * ScheduleMoveFragmentBase calls this once, from its first attach.
     */
    void injectScheduleMoveFragment(ScheduleMoveFragment fragment);
}
