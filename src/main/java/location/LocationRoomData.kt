/*
 * Describes one stored location sample as a Room entity, with integer coordinates and the battery
 * level at recording.
 */
package location

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * id defaults to 0, so callers can leave it out and the database assigns it on insert.
 */
@Entity
data class LocationRoomData(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val time: Date,
    val alt: Double,
    val lat: Int,
    val lon: Int,
    val accuracy: Double,
    val batteryLevel: Float
) {
    override fun toString(): String =
        "LocationRoomData(id=$id, time=$time, alt=$alt, lat=$lat, lon=$lon, accuracy=$accuracy, batteryLevel=$batteryLevel)"
}
