/*
 * Callback that AirportListAdapter hands to each airport row's binding for reporting the selected
 * airport.
 */
package reservation.addflight;

import com.sysazo.travel.data.entity.flight.Airport;

public interface AirportSelectionListener {

    /**
     * 空港を選択したときに呼び出されます。
     *
     * @param item 選択された空港
     */
    void onAirportSelected(Airport item);
}
