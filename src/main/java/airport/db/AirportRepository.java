/*
 * Declares airport storage: a bulk save and clear, lookups of one airport by code or by name
 * returned as zl.s_2, and list queries by code list, keyword, or both, returned as LiveData.
 */
package airport.db;

import androidx.lifecycle.LiveData;

import com.sysazo.travel.data.entity.flight.Airport;

import java.util.List;

public interface AirportRepository {
    void save(final List<Airport> airports);

    LiveData<List<Airport>> getAllAirports();

    LiveData<List<Airport>> getAirportsByCodes(final List<String> codes);

    LiveData<List<Airport>> searchByKeyword(final String keyword);

    void clear();

    zl.s_2<Airport> findByCode(final String code);

    zl.s_2<Airport> findByName(final String name);

    LiveData<List<Airport>> searchByKeywordAndCodes(final String keyword, final List<String> codes);
}
