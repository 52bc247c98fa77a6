/*
 * Converts stored step, location, recognition and settings rows into one TrackingData upload
 * payload, formatting every timestamp with the ISO8601 formatter. buildTrackingData calls one
 * private mapper per payload section, and the location rows feed both the location list and the
 * battery list.
 */
package app.upload

import android.content.Context
import app.common.LocationUtils
import location.LocationRoomData
import app.recognition.RecognitionRoomData
import app.session.TrackingSession
import app.settings.SettingsRoomData
import app.step.StepRoomData
import jp.co.sysazo.accumulate.DateFormats
import jp.co.sysazo.accumulate.post.data.AppSetting
import jp.co.sysazo.accumulate.post.data.Battery
import jp.co.sysazo.accumulate.post.data.Coordinate
import jp.co.sysazo.accumulate.post.data.Location
import jp.co.sysazo.accumulate.post.data.Motion
import jp.co.sysazo.accumulate.post.data.Step
import jp.co.sysazo.accumulate.post.data.TrackingData
import java.util.Date

object TrackingDataMapper {

    /**
     * Uses the stored settings rows when any exist; with none, it returns one entry built from the
     * session's update interval, distance and priority, stamped with the current time.
     */
    private fun toAppSettings(settingsList: List<SettingsRoomData>, context: Context) =
        settingsList.takeIf { it.isNotEmpty() }
            ?.map {
                AppSetting(
                    interval = it.interval,
                    distance = it.distance,
                    priority = it.priority,
                    time = DateFormats.ISO8601.format(it.time)
                )
            } ?: listOf(TrackingSession(context).let {
            AppSetting(
                interval = it.updateIntervalMillis().toInt() / 1000,
                distance = it.updateDistance().toInt(),
                priority = when (it.locationPriority()) {
                    100 -> "High"
                    102 -> "Low"
                    else -> "High"
                },
                time = DateFormats.ISO8601.format(Date())
            )
        })

    /**
     * Reports battery only at the first and last location rows; a single row yields two identical
     * entries, and an empty list yields none.
     */
    private fun toBatteries(locationList: List<LocationRoomData>) =
        locationList.takeIf { it.isNotEmpty() }
            ?.let { listOf(it.first(), it.last()) }
            ?.map { Battery(level = it.batteryLevel, time = DateFormats.ISO8601.format(it.time)) }
            .orEmpty()

    private fun toLocations(locationList: List<LocationRoomData>) =
        locationList.map {
            Location(
                coordinate = Coordinate(
                    it.id,
                    latitude = LocationUtils.microToDegrees(it.latitude),
                    longitude = LocationUtils.microToDegrees(it.longitude)
                ),
                time = DateFormats.ISO8601.format(it.time),
                accuracy = it.accuracy
            )
        }

    private fun toMotions(recognitionList: List<RecognitionRoomData>) =
        recognitionList.map {
            Motion(
                type = RecognitionRoomData.toMotionType(it.type),
                time = DateFormats.ISO8601.format(it.time))
        }

    private fun toSteps(stepList: List<StepRoomData>) =
        stepList.map {
            Step(
                steps = it.steps,
                time = DateFormats.ISO8601.format(it.time)
            )
        }

    fun buildTrackingData(
        context: Context,
        date: Date,
        recognitionRoomDataList: List<RecognitionRoomData>,
        locationRoomDataList: List<LocationRoomData>,
        stepRoomDataList: List<StepRoomData>,
        settingsRoomDataList: List<SettingsRoomData>
    ) = TrackingData(
        time = DateFormats.ISO8601.format(date),
        steps = toSteps(stepRoomDataList),
        locations = toLocations(locationRoomDataList),
        motions = toMotions(recognitionRoomDataList),
        batteries = toBatteries(locationRoomDataList),
        appSettings = toAppSettings(settingsRoomDataList, context)
    )
}
