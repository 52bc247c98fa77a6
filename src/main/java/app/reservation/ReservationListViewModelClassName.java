package app.reservation;

/** Holds the class name of ReservationListViewModel. */
public final class ReservationListViewModelClassName {
  /**
   * Fully qualified name, so it must follow any move or rename of ReservationListViewModel.
   */
  public static String getViewModelClassName() {
    return "com.sysazo.travel.ui.reservation.list.ReservationListViewModel";
  }
}
