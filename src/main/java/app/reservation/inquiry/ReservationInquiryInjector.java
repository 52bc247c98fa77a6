/*
 * Injection target; HiltReservationInquiryFragment casts its generated component to this type.
 */
package app.reservation.inquiry;

public interface ReservationInquiryInjector {

    void inject(ReservationInquiryFragment fragment);

}
