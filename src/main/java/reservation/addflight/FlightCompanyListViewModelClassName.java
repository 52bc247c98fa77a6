/*
 * Supplies the fully qualified FlightCompanyListViewModel class name as a fixed string for
 * FlightCompanyListViewModelKey.
 */
package reservation.addflight;

/**
 * {@code FlightCompanyListViewModel} のクラス名を返すクラス。
 */
public final class FlightCompanyListViewModelClassName {

    public static String getViewModelClassName() {
        return "com.sysazo.travel.ui.reservation.add.flight.FlightCompanyListViewModel";
    }
}
