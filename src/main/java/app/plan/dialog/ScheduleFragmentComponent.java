package app.plan.dialog;

/** Component entry point that injects {@link AreaListDialog}. */
public interface ScheduleFragmentComponent {

    /**
     * Called once per instance by HiltScheduleFragmentBase.inject(), guarded by its injected flag.
     */
    void injectSchedule(AreaListDialog AreaListDialog);
}
