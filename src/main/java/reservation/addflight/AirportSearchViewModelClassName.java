/*
 * Supplies the fully qualified AirportSearchViewModel class name as a fixed string for
 * AirportSearchViewModelKey.
 */
package reservation.addflight;

/**
 * {@code AirportSearchViewModel} のクラス名を返すクラス。
 */
public final class AirportSearchViewModelClassName {

    public static String getViewModelClassName() {
        return "com.sysazo.travel.ui.reservation.add.flight.AirportSearchViewModel";
    }
}
