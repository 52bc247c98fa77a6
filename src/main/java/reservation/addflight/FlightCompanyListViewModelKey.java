/*
 * Builds the flight company list view model key by passing its class name through vl.d_2.d; no
 * state is kept.
 */
package reservation.addflight;

/**
 * {@code FlightCompanyListViewModel} のクラス名を返すクラス。
 */
public final class FlightCompanyListViewModelKey implements providers.ViewModelKeyProvider {
    public static String getViewModelKey() {
        return vl.d_2.d(FlightCompanyListViewModelClassName.getViewModelClassName());
    }
}
