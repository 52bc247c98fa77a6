/*
 * Returns one fixed, fully qualified class name string for the address search view model.
 */
package ui.address.injection;

public final class AddressSearchViewModelClassName {
  public static String getViewModelClassName() {
    return "com.sysazo.travel.ui.address.AddressSearchViewModel";
  }
}
