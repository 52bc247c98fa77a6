// Invented library name for androidx.room.InvalidationTracker: the i1.p_2 subclass, so that i1.v_2.l() finds one.
package room;

import androidx.room.RoomDatabase;

import java.util.Map;
import java.util.Set;

public class InvalidationTracker extends i1.p_2 {

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
