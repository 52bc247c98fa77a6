package callback

/**
 * Taps on the actions of the reservation detail screen.
 */
interface ReservationDetailCallbacks {
    fun onDeleteClick()

    fun onAddressClick()

    fun onTelClick()

    fun onInquiryClick()
}
