/*
 * Contract that AddFlightHiltFragment.inject() casts its generated component to, so it can fill
 * FlightCompanyListFragment's members.
 */
package reservation.addflight;

import com.sysazo.travel.ui.reservation.add.flight.FlightCompanyListFragment;

/**
 * {@link AddFlightFragment} 向けのコンポーネントインターフェース。
 */
public interface AddFlightComponent {
    void injectAddFlight(FlightCompanyListFragment fragment);
}
