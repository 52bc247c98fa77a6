package ui.address.injection;

import com.sysazo.travel.ui.address.AddressListFragment;

/**
 * AddressListFragmentBase casts generatedComponent() to this type; a mismatch throws
 * ClassCastException.
 */
public interface AddressListComponent {
  /**
   * Injects the dependencies into the given instance of {@code AddressListFragmentBase}.
   */
  void injectAddressList(AddressListFragment addressListFragmentBase);
}
