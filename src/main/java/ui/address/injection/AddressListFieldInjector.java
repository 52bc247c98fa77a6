/*
 * Sets an AddressSearchFragment's snackBarCreator field to the given CheckPlanSnackbar; the single
 * static method writes the field directly, with no checks.
 */
package ui.address.injection;

import app.common.CheckPlanSnackbar;

import com.sysazo.travel.ui.address.AddressSearchFragment;

import injectors.MembersInjector;

public final class AddressListFieldInjector implements MembersInjector<AddressSearchFragment> {
  public static void injectDependency(AddressSearchFragment instance,
      CheckPlanSnackbar car) {
    instance.snackBarCreator = car;
  }
}
