/*
 * Contract that AirportSearchHiltFragment.inject() casts its generated component to.
 */
package reservation.addflight;

/**
 * {@link AirportSearchFragment} 向けのコンポーネントインターフェース。
 */
public interface AirportSearchComponent {
    void injectAirportSearch(AirportSearchFragment fragment);
}
