package app.addeventmenu;

/** Component entry point that injects {@link PlanDetailFragment}. */
public interface PlanDetailFragmentComponent {

    /**
     * Called once per instance by HiltPlanDetailFragment.inject(), guarded by its injected flag.
     */
    void injectPlanDetail(PlanDetailFragment planDetailFragment);
}
