/*
 * Injection entry point that SearchHotelFragmentBase.inject calls once for
 * MapSearchHotelSettingFragment.
 */
package searchui;

public interface HotelSearchComponent {
    void injectHotelSearchFragment(MapSearchHotelSettingFragment fragment);
}
