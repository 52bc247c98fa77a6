package app.plan.dialog;

/** Component entry point that injects {@link ScheduleTopFragment}. */
public interface ScheduleTopFragmentComponent {

    /**
     * Called once per instance by HiltScheduleTopFragment.inject(), guarded by its injected flag.
     */
    void injectScheduleTop(ScheduleTopFragment scheduleTopFragment);
}
