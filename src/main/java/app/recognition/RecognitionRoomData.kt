package app.recognition

import java.util.Date

/**
 * One recognised activity: its type (the activity type of the recognition API) and confidence at
 * [time]; a row of the `activity_recognition` table. An id of 0 lets the database assign one.
 */
data class RecognitionRoomData(
    val id: Int = 0,
    val time: Date,
    val type: Int,
    val confidence: Int
)
