// Invented library name for androidx.room.InvalidationTracker: extends it, each invented member handing on.
package i1;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class p_2 extends InvalidationTracker {

    public p_2(RoomDatabase database, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }

    public <T> LiveData<T> d(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        return createLiveData(tableNames, inTransaction, computeFunction);
    }
}
