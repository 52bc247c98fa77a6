/*
 * Injection entry point that HiltBottomSheetFragment.inject calls once for HotelSortBottomSheet.
 */
package searchui;

public interface SearchSettingsComponent {
    void injectSettingsFragment(HotelSortBottomSheet fragment);
}
