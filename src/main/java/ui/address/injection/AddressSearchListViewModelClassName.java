/*
 * Returns one fixed, fully qualified class name string for the search list view model.
 */
package ui.address.injection;

public final class AddressSearchListViewModelClassName {
  public static String getViewModelClassName() {
    return "com.sysazo.travel.ui.address.AddressSearchListViewModel";
  }
}
