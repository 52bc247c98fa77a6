package ui.address.injection;

import com.sysazo.travel.ui.address.AddressPrefectureListFragment;

/**
 * Called once per fragment from AddressSearchFragmentBase.inject() after casting the component.
 */
public interface AddressSearchComponent {
  /**
   * Injects the dependencies into the given instance of {@code AddressSearchFragmentBase}.
   */
  void injectSearch(AddressPrefectureListFragment addressSearchFragmentBase);
}
