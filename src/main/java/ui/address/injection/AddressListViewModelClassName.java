package ui.address.injection;

public final class AddressListViewModelClassName {
  public static String getViewModelClassName() {
    // Must equal the view model's fully qualified name; nothing checks this string.
    return "com.sysazo.travel.ui.address.AddressListViewModel";
  }
}
