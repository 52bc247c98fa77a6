package ui.address.injection;

import app.common2.CheckPlanSnackbar;

import com.sysazo.travel.ui.address.AddressSearchListHostFragment;

import injectors.MembersInjector;

public final class AddressListFieldInjector implements MembersInjector<AddressSearchListHostFragment> {
  /**
   * Static setter, so checkPlanSnackbar must be public because this class sits in another package.
   */
  public static void injectDependency(AddressSearchListHostFragment instance,
      CheckPlanSnackbar car) {
    instance.checkPlanSnackbar = car;
  }
}
