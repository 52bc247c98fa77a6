package stepdao

import app.step.StepRoomData
import java.util.Date

/**
 * Reads and writes the step counts of [jp.co.sysazo.accumulate.database.step.StepDatabase].
 */
interface StepDao {
    fun insert(data: StepRoomData)

    fun findBetween(from: Date, to: Date): List<StepRoomData>
}
