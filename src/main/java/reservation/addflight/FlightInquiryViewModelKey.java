/*
 * Builds the flight inquiry view model key by passing its class name through vl.d_2.d.
 */
package reservation.addflight;

/**
 * {@code FlightInquiryViewModel} のクラス名を返すクラス。
 */
public final class FlightInquiryViewModelKey implements providers.ViewModelKeyProvider {
    public static String getViewModelKey() {
        return vl.d_2.d(FlightInquiryViewModelClassName.getViewModelClassName());
    }
}
