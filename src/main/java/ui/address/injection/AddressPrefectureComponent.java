package ui.address.injection;

import com.sysazo.travel.ui.address.AddressSearchListFragment;

/**
 * AddressPrefectureFragmentBase casts its component to this type; the parameter is
 * AddressSearchListFragment.
 */
public interface AddressPrefectureComponent {
  /**
   * Injects the dependencies into the given instance of {@code AddressPrefectureFragmentBase}.
   */
  void injectPrefecture(AddressSearchListFragment addressPrefectureFragmentBase);
}
