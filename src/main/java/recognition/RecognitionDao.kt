package recognition

import app.recognition.RecognitionRoomData
import java.util.Date

/**
 * Reads and writes the recognised activities of
 * [jp.co.sysazo.accumulate.database.recognition.RecognitionDatabase].
 */
interface RecognitionDao {
    fun insert(data: RecognitionRoomData)

    fun findBetween(from: Date, to: Date): List<RecognitionRoomData>
}
