/*
 * Turns an activity-transition broadcast into stored records: each event's activity type is passed
 * to RecognitionDatabase with the current time, on the IO dispatcher. It returns without work if
 * the context is null or no transition result can be extracted.
 */
package jp.co.sysazo.accumulate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityTransitionResult
import jp.co.sysazo.accumulate.database.recognition.RecognitionDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class ActivityRecognitionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        val applicationContext = context?.applicationContext ?: return
        val db = RecognitionDatabase.get(applicationContext)
        val events = ActivityTransitionResult.extractResult(intent)
            ?.transitionEvents ?: return
        // Each event gets its own Date taken when it is written, not the time the transition
        // happened.
        CoroutineScope(Dispatchers.IO).launch {
            events.forEach { record ->
                val type = record.activityType
                db.record(type, Date())
            }
        }
    }
}
