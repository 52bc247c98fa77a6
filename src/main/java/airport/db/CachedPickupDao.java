/*
 * Declares reading all cached pickups, inserting a list of them and deleting them all.
 */
package airport.db;

import com.sysazo.travel.data.entity.cache.CachedPickup;

import java.util.List;

public interface CachedPickupDao {
    zl.s_2<List<CachedPickup>> getAll();

    zl.b_2 insertAll(List<CachedPickup> pickups);

    zl.b_2 deleteAll();
}
