package app.plan.changedate;

/**
 * ChangeSpotOrderFragmentBase casts its generated component to this type to inject
 * ChangeSpotOrderFragment.
 */
public interface PagedResult {

    void injectChangeSpotOrderFragment(ChangeSpotOrderFragment fragment);
}
