package app.plan.changedate;

/**
 * EventLogger casts its generated component to this type to inject SpotDeleteFragment.
 */
public interface SpotDeleteFragmentInjector {

    void injectSpotDeleteFragment(SpotDeleteFragment fragment);
}
