/*
 * Contract that FlightInquiryHiltFragment.inject() casts its generated component to.
 */
package reservation.addflight;

/**
 * {@link FlightInquiryFragment} 向けのコンポーネントインターフェース。
 */
public interface FlightInquiryComponent {
    void injectFlightInquiry(FlightInquiryFragment fragment);
}
