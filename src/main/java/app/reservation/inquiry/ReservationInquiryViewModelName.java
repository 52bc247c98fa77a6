/*
 * Returns the class name that ReservationInquiryViewModelKey passes to d_2.d.
 */
package app.reservation.inquiry;

public final class ReservationInquiryViewModelName {

    public static String className() {
        return "com.sysazo.travel.ui.reservation.inquiry.ReservationInquiryViewModel";
    }

}
