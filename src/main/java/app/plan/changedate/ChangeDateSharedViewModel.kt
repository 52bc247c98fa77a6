/*
 * Shares date-change state between screens: one-shot refresh, complete and cancel events, each
 * exposed as read-only LiveData, along with the selected time range, the position and a saving
 * flag.
 */
package app.plan.changedate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import java.time.LocalDate
import java.time.LocalDateTime

class ChangeDateSharedViewModel : ViewModel() {
    private val refreshEvent = MutableLiveData<Event2<Unit>>()
    val refreshEventLive: LiveData<Event2<Unit>> = refreshEvent

    private val completeEvent = MutableLiveData<Event2<Unit>>()
    val completeEventLive: LiveData<Event2<Unit>> = completeEvent

    private val cancelEvent = MutableLiveData<Event2<Unit>>()
    val cancelEventLive: LiveData<Event2<Unit>> = cancelEvent

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var date: LocalDate

    val startTime: MutableLiveData<LocalDateTime> = MutableLiveData()
    val endTime: MutableLiveData<LocalDateTime> = MutableLiveData()
    val position: MutableLiveData<Int> = MutableLiveData()
    /**
     * Every assignment fires a refresh event, even when the value is unchanged. It must run on the
     * main thread because it uses setValue.
     */
    var sortEnabled = true
        set(value) {
            field = value
            refreshEvent.value = Event2(Unit)
        }

    // データ保存フラグ
    val savingFlag: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The values are set one after another, so an observer of startTime runs before endTime and
     * position are updated.
     */
    fun setSelection(startTime: LocalDateTime, endTime: LocalDateTime, position: Int) {
        this.startTime.value = startTime
        this.endTime.value = endTime
        this.position.value = position
    }

    fun requestCancel() {
        cancelEvent.value = Event2(Unit)
    }

    fun requestComplete() {
        completeEvent.value = Event2(Unit)
    }

}
