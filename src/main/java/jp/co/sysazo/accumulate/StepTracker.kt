/*
 * Counts steps from the device step-counter sensor while the owning LifecycleService is alive, and
 * passes each positive increment to StepRepository with the time it was seen. ON_CREATE registers
 * the sensor listener, or first polls every minute until activity-recognition permission is
 * granted; ON_DESTROY unregisters it. onSensorChanged turns the sensor's running total into a
 * per-event difference using the last total and time. Those are kept both in fields and in
 * SharedPreferences, so they survive restarts. Repeated zero differences trigger a
 * re-registration.
 */
package jp.co.sysazo.accumulate

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import data.StepRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit

internal class StepTracker(
    private val service: LifecycleService
) : LifecycleObserver, SensorEventListener {

    companion object {
        /**
         * If more than 12 hours have passed since the last saved event, the difference is not
         * trusted and the event counts as a single step.
         */
        private val RESET_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(12)
        private const val PREF_NAME = "pref_name_step_tracker"
        private const val PREF_KEY_LAST_RECEIVE_STEP_VALUE = "pref_key_last_receive_step_value"
        private const val PREF_KEY_LAST_RECEIVE_STEP_TIME = "pref_key_last_receive_step_time"
    }

    private val context = service.applicationContext

    private val stepRepository = StepRepository.create(context)

    private val preferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    private val sensorManager: SensorManager? by lazy {
        ContextCompat.getSystemService(service, SensorManager::class.java)
    }

    /** 前回の値を取得するための一時保存 */
    private var lastStepValue = -1
    /**
     * Falls back to the persisted total when the field still holds -1, for example after a process
     * restart. A result of -1 means no total was ever saved.
     */
    private val lastSavedStepValue
        get() = if (lastStepValue != -1) {
            lastStepValue
        } else {
            preferences.getInt(PREF_KEY_LAST_RECEIVE_STEP_VALUE, -1)
        }

    /** 歩数の最終取得時刻を取得するための一時保存 */
    private var lastStepTime = -1L
    private val lastSavedStepTime
        get() = if (lastStepTime != -1L) {
            lastStepTime
        } else {
            preferences.getLong(PREF_KEY_LAST_RECEIVE_STEP_TIME, -1)
        }

    /**
     * Sensor timestamp of the previous event. It starts at 0, so the first event always gives a
     * non-negative elapsed time.
     */
    private var lastEventTimestamp = 0L

    /**
     * Stays false until the first event after registration has been handled. That event only
     * records a baseline and adds no steps.
     */
    private var initialized = false

    private var retryCount = 0

    /**
     * Counts zero-difference events since it was last cleared. Positive events do not clear it.
     */
    private var pendingCount = 0

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun startGetSteps() {
        if (!hasActivityRecognitionPermission()) {
            // パーミッションが付与されるまで待ち受ける
            waitForPermission()
            return
        }
        val stepSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return

        sensorManager?.unregisterListener(this, stepSensor)
        // registerListener returns false when registration fails. The result is null when no
        // SensorManager is available.
        val result = sensorManager?.registerListener(
            this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL
        )

        service.lifecycleScope.launch {
            if (result == false && !initialized && retryCount < 2) {
                // 歩数計を登録できなかった場合、1分待機してリトライ
                retryCount++
                delay(TimeUnit.MINUTES.toMillis(1))
                sensorManager?.flush(this@StepTracker)
                sensorManager?.unregisterListener(this@StepTracker, stepSensor)
                startGetSteps()
            }
        }
        // Clearing this makes the next event after any (re)registration act as a baseline again.
        initialized = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun stopGetSteps() {
        sensorManager?.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // no-op
    }

    @Synchronized
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) {
            return
        }
        val totalStepCount = event.values[0].toInt()
        // Negative when this event's timestamp is earlier than the previous one. Such events are
        // dropped before any state is saved.
        val elapsedTimeNanos = event.timestamp - lastEventTimestamp
        // 前の歩数から差分を算出
        val diffSteps = totalStepCount - lastSavedStepValue
        // 時間経過が負数になる場合は異常発生と判断し処理を中断する
        if (elapsedTimeNanos < 0) {
            return
        }
        val eventDate = Date()
        // 初回は集計せず、前回取得から12時間を超えている場合は1歩として扱う
        val correctedSteps = if (initialized) {
            // Compares wall-clock time against the saved time, not the sensor timestamp.
            if (eventDate.time - lastSavedStepTime > RESET_INTERVAL_MILLIS) {
                1
            } else {
                diffSteps
            }
        } else {
            0
        }

        initialized = true

        // 歩数関連の情報を保存
        saveLastStepTime(eventDate.time)
        lastEventTimestamp = event.timestamp
        saveLastStepValue(totalStepCount)

        // 補正された歩数が存在する場合のみ集計し、保存
        if (correctedSteps < 0) {
            return
        }

        if (correctedSteps == 0) {
            // Once 30 zero events have been counted, the next one clears the count and re-runs
            // startGetSteps. That re-registers the listener and resets initialized.
            if (pendingCount == 30) {
                pendingCount = 0
                startGetSteps()
            } else {
                pendingCount++
            }
            return
        }

        // Runs the repository save on the IO dispatcher, off the thread that delivers sensor
        // events.
        service.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                stepRepository.save(correctedSteps, eventDate)
            }
        }
    }

    /** 前回取得した歩数を保存 */
    private fun saveLastStepValue(value: Int) {
        preferences.edit {
            putInt(PREF_KEY_LAST_RECEIVE_STEP_VALUE, value)
        }
        lastStepValue = value
    }

    /** 歩数の最終取得時刻を保存 */
    private fun saveLastStepTime(value: Long) {
        preferences.edit {
            putLong(PREF_KEY_LAST_RECEIVE_STEP_TIME, value)
        }
        lastStepTime = value
    }

    private fun hasActivityRecognitionPermission(): Boolean {
        // ACTIVITY_RECOGNITION is a runtime permission only from Android Q. Below that it is
        // treated as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * Polls once a minute while the lifecycle scope is active. Once permission is granted, it
     * calls startGetSteps and stops.
     */
    private fun waitForPermission() {
        service.lifecycleScope.launch {
            while (isActive) {
                delay(TimeUnit.MINUTES.toMillis(1))
                if (!hasActivityRecognitionPermission()) {
                    continue
                }
                startGetSteps()
                break
            }
        }
    }

}
