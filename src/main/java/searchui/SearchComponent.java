/*
 * Injection entry point that SearchSettingsFragmentBase.inject calls once for
 * MapSearchDistanceSettingsFragment.
 */
package searchui;

public interface SearchComponent {
    void injectSearchFragment(com.sysazo.travel.ui.map.search.MapSearchDistanceSettingsFragment fragment);
}
