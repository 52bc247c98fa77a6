/*
 * Declares reading every shared itinerary as a single zl.s_2 list.
 */
package airport.db;

import com.sysazo.travel.data.entity.plan.SharedItinerary;

import java.util.List;

public interface SharedItineraryDao {
    zl.s_2<List<SharedItinerary>> getAll();
}
