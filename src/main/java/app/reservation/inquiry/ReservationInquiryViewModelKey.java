/*
 * Builds the ViewModel key by passing ReservationInquiryViewModelName's class name to d_2.d.
 */
package app.reservation.inquiry;

import vl.d_2;

import providers.ViewModelKeyProvider;

public final class ReservationInquiryViewModelKey implements ViewModelKeyProvider {

    public static String key() {
        return d_2.d(ReservationInquiryViewModelName.className());
    }

}
