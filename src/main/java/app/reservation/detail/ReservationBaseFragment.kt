package app.reservation.detail

import com.sysazo.travel.ui.BaseFragment

/**
 * Base of the reservation detail screen.
 */
abstract class ReservationBaseFragment : BaseFragment()
