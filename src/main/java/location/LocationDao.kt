/*
 * Room DAO for location samples: one insert, plus a range query and a range delete on the time
 * column.
 */
package location

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import java.util.Date

/**
 * Reads and writes the location samples of [jp.co.sysazo.accumulate.database.location.LocationDatabase].
 */
@Dao
interface LocationDao {
    @Insert
    fun insert(data: LocationRoomData)

    /**
     * BETWEEN includes both ends, so a sample at exactly from or to is returned.
     */
    @Query("SELECT * FROM location WHERE time BETWEEN :from AND :to ORDER BY time")
    fun findBetween(from: Date, to: Date): List<LocationRoomData>

    @Query("DELETE FROM location WHERE time BETWEEN :from AND :to")
    fun delete(from: Date, to: Date)
}
