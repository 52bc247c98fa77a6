/*
 * ScheduleMoveFragmentBase.inject casts its generated component to this type and calls this method
 * with the fragment.
 */
package app.plan.move;

import com.sysazo.travel.ui.plan.detail.schedule.move.CongestionDegreeFragment;

/**
 * メンバインジェクション
 */
public interface ScheduleMoveInjector {

    void injectScheduleMoveFragment(CongestionDegreeFragment fragment);
}
