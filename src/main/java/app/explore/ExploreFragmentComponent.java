/*
 * Declares the call a generated component uses to inject an ExploreFragment.
 */
package app.explore;

public interface ExploreFragmentComponent {
    void injectFragment(ExploreFragment exploreFragment);
}
