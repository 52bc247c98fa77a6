/*
 * Injection entry point that SearchSortFragmentBase.inject calls once for SearchSettingsFragment.
 */
package searchui;

public interface SearchSortComponent {
    void injectSortFragment(com.sysazo.travel.ui.map.search.SearchSettingsFragment fragment);
}
