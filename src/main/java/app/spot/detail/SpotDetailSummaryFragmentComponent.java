package app.spot.detail;

/** Component entry point that injects {@link SpotDetailSummaryFragment}. */
public interface SpotDetailSummaryFragmentComponent {

    /**
     * Called once per instance by HiltSpotDetailSummaryFragment.inject(), guarded by its injected
     * flag.
     */
    void injectSpotDetailSummary(SpotDetailSummaryFragment fragment);
}
