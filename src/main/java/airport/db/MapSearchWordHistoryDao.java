/*
 * Declares map search-word history: read all, insert one, delete the oldest, delete all, and
 * count.
 */
package airport.db;

import com.sysazo.travel.data.entity.history.MapSearchWordHistory;

import java.util.List;

public interface MapSearchWordHistoryDao {

    zl.h_2<List<MapSearchWordHistory>> getAll();

    void insert(MapSearchWordHistory item);

    void deleteOldest();

    zl.b_2 deleteAll();

    int count();
}
