/*
 * Inserts each step count with its date as a StepRoomData row through the database's step DAO;
 * create builds the StepDatabase named "ami-step" from a context.
 */
package data

import android.content.Context
import app.step.StepRoomData
import i1.u_2
import java.util.Date
import jp.co.sysazo.accumulate.database.step.StepDatabase

/**
 * Saves step counts to the "ami-step" database.
 */
class StepRepository(private val db: StepDatabase) {

    fun save(steps: Int, date: Date) {
        db.getStepDao().insert(StepRoomData(date, steps))
    }

    companion object {
        fun create(context: Context): StepRepository =
            StepRepository(u_2.a(context, StepDatabase::class.java, "ami-step").d())
    }
}
