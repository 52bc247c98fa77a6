/*
 * Injection entry point that SearchResultFragmentBase.inject calls once for
 * MapSearchRangeSettingsFragment.
 */
package searchui;

public interface SearchResultComponent {
    void injectResultFragment(com.sysazo.travel.ui.map.search.MapSearchRangeSettingsFragment fragment);
}
