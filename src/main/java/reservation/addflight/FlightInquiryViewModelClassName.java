/*
 * Supplies the fully qualified FlightInquiryViewModel class name as a fixed string for
 * FlightInquiryViewModelKey.
 */
package reservation.addflight;

/**
 * {@code FlightInquiryViewModel} のクラス名を返すクラス。
 */
public final class FlightInquiryViewModelClassName {

    public static String getViewModelClassName() {
        return "com.sysazo.travel.ui.reservation.add.flight.FlightInquiryViewModel";
    }
}
