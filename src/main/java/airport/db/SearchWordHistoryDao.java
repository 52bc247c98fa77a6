/*
 * Declares search-word history: read all, insert, delete the oldest, delete all, and count rows.
 */
package airport.db;

import com.sysazo.travel.data.entity.history.SearchWordHistory;

import java.util.List;

public interface SearchWordHistoryDao {
    zl.h_2<List<SearchWordHistory>> getAll();

    zl.b_2 insert(SearchWordHistory item);

    zl.b_2 deleteOldest();

    zl.b_2 deleteAll();

    int count();
}
