package app.plan.dialog;

import com.sysazo.travel.ui.plan.detail.schedule.ScheduleFragment;

/** Component entry point that injects {@link ScheduleFragment}. */
public interface ScheduleDetailFragmentComponent {

    /**
     * Called once per instance by HiltScheduleDetailFragment.inject(), guarded by its injected
     * flag.
     */
    void injectScheduleDetail(ScheduleFragment scheduleFragment);
}
