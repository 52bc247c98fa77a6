/*
 * History operations for nearby-search centres, implemented by NearbyCenterHistoryDaoImpl; only
 * count returns a plain value rather than a wrapped one.
 */
package airport.db;

import com.sysazo.travel.data.entity.history.NearbyCenterHistory;

import java.util.List;

public interface NearbyCenterHistoryDao {
    zl.h_2<List<NearbyCenterHistory>> getAll();

    zl.b_2 insert(NearbyCenterHistory item);

    zl.b_2 deleteOldest();

    zl.b_2 deleteAll();

    int count();
}
