/*
 * Stores and reads device location samples in a local database named "ami-location", opened when
 * the repository is built. recordLocation turns a Location fix into a LocationRoomData row,
 * stamped with the current time and battery level, and inserts it through the DAO. The range
 * methods pass a from/to date pair straight to the DAO to delete or fetch rows. Callers share one
 * instance through getInstance, which builds it on the first call.
 */
package location

import android.content.Context
import android.location.Location
import app.common.LocationUtils
import i1.u_2
import java.util.Date
import jp.co.sysazo.accumulate.BatteryStateReceiver
import jp.co.sysazo.accumulate.database.location.LocationDatabase

class LocationRepository(context: Context) {

    /**
     * Each LocationRepository opens its own database handle here, which is why callers go through
     * getInstance rather than the constructor.
     */
    private val db: LocationDatabase = u_2.a(
        context,
        LocationDatabase::class.java, "ami-location"
    ).d()

    fun deleteRange(from: Date, to: Date) {
        db.getLocationDao().delete(from, to)
    }

    fun recordLocation(lastLocation: Location) {
        // The row is stamped with the moment of recording, not with the fix's own timestamp, so a
        // stale lastLocation is saved under the current time.
        val time = Date()
        // Latitude and longitude are stored as Int values from LocationUtils.degreesToMicro, not
        // as the Double degrees that Location reports.
        val latitude = LocationUtils.degreesToMicro(lastLocation.latitude)
        val longitude = LocationUtils.degreesToMicro(lastLocation.longitude)
        // -1 when no battery receiver is registered
        val batteryLevel = BatteryStateReceiver.getInstance()?.getBatteryLevel() ?: -1f
        val recordedDate =
            LocationRoomData(
                time = time,
                alt = lastLocation.altitude,
                lat = latitude,
                lon = longitude,
                accuracy = lastLocation.accuracy.toDouble(),
                batteryLevel = batteryLevel
            )
        db.getLocationDao().insert(recordedDate)
    }

    /**
     * This loads every matching row only to test for emptiness, so its cost grows with the number
     * of rows in the range.
     */
    fun isEmptyBetween(from: Date, to: Date): Boolean {
        return db.getLocationDao().findBetween(from, to).isEmpty()
    }

    fun getRecordsBetween(from: Date, to: Date): List<LocationRoomData> {
        return db.getLocationDao().findBetween(from, to)
    }

    companion object {
        @Volatile private var instance: LocationRepository? = null

        @Synchronized
        fun getInstance(context: Context): LocationRepository {
            if (instance == null) {
                instance = LocationRepository(context)
            }
            return instance!!
        }
    }
}
