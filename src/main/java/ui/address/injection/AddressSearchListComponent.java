package ui.address.injection;

import com.sysazo.travel.ui.address.AddressSearchFragment;

/**
 * Implemented by generatedComponent()'s result; AddressSearchListFragmentBase casts to this type
 * and calls it once.
 */
public interface AddressSearchListComponent {
  /**
   * Injects the dependencies into the given instance of {@code AddressSearchListFragmentBase}.
   */
  void injectSearchList(AddressSearchFragment addressSearchListFragmentBase);
}
