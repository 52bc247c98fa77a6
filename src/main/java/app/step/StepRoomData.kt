package app.step

import java.util.Date

/**
 * Steps counted up to [time]; a row of the `step` table of
 * [jp.co.sysazo.accumulate.database.step.StepDatabase], keyed by its time.
 */
data class StepRoomData(
    val time: Date,
    val steps: Int
)
