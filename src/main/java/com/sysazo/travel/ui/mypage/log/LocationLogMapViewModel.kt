/*
 * Loads the location-log points for one selected day and exposes them, along with loading,
 * message, help-path and date events, as LiveData. The date starts at yesterday. Construction and
 * each onDateSelected call run loadLogs, which drops any earlier request, fetches that day's logs
 * for the current trip and flattens their coordinates into NTGeoLocation points. Results and
 * errors are delivered on the main thread, and the subscription is tracked in a composite that
 * onCleared clears.
 */
package com.sysazo.travel.ui.mypage.log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import io.reactivex.android.schedulers.AndroidSchedulers
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import app.common.Event2 as Event
import app.headers.ContentsPage
import app.repository.LocationLogRepository
import app.repository.UserSessionApi
import app.util.Logger
import disposables.b_2 as CompositeDisposable
import io.reactivex.disposables.Disposable
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocationLogMapViewModel(
    private val locationLogRepository: LocationLogRepository,
    private val accountRepository: UserSessionApi
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    private var disposable: Disposable? = null

    private val loadingData = MutableLiveData<Event<Boolean>>()
    val loadingLiveData: LiveData<Event<Boolean>>
        get() = loadingData

    private val logsData = MutableLiveData<Event<List<NTGeoLocation>>>()
    val logsLiveData: LiveData<Event<List<NTGeoLocation>>>
        get() = logsData

    private val messageData = MutableLiveData<Event<Int>>()
    val messageLiveData : LiveData<Event<Int>>
        get() = messageData

    private fun loadLogs() {
        val targetDate = selectedDateData.value ?: return
        // Cancels and untracks the previous request so the composite only holds the latest one.
        disposable?.let { compositeDisposable.delete(it); it.dispose() }

        // Without a trip id the load stops silently, so no loading indicator or message is
        // shown.
        val tripId = accountRepository.getTripId() ?: return

        // The selected date is both the start and the end of the range, so a single day is
        // fetched. observeOn moves the callbacks to the main thread, where the LiveData values are
        // set, while doOnSubscribe runs on the thread that calls loadLogs.
        disposable = locationLogRepository.fetchLocationLogs(tripId, targetDate, targetDate)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingData.value = Event(true) }
            .subscribe({ logs ->
                loadingData.value = Event(false)
                // Merges the coords of every log into one list in log order; for example, two logs
                // with 3 and 2 points give 5 points.
                val coordinateList = logs.flatMap { it.coords }
                val ntGeoList = coordinateList.map {
                    NTGeoLocation(it.lat, it.lon)
                }
                logsData.value = Event(ntGeoList)
                // The empty list is still published so an earlier day's path is replaced, and the
                // warning is then added on top.
                if (ntGeoList.isEmpty()) {
                    messageData.value = Event(R.string.travel_log_empty_warning)
                }
            }, { throwable ->
                loadingData.value = Event(false)
                // An empty list is published on failure too, so points from the previously
                // selected date don't stay visible.
                logsData.value = Event(listOf())
                messageData.value = Event(ApiError(throwable).errorType.messageId)
                Logger.error(Logger.getTag(PlanDetailViewModel::class.java), throwable.message)
            }).apply {
                // Tracked so that the clear call in onCleared also covers a request that is still
                // running.
                compositeDisposable.add(this)
            }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    private val helpPathData = MutableLiveData<Event<String>>()
    val helpPathLiveData: LiveData<Event<String>>
        get() = helpPathData

    fun showTravelLogHelp() {
        helpPathData.value = Event(ContentsPage.HELP_TRAVEL_LOG.path.toString())
    }

     /*
     * Date
     */
    private val defaultDate = LocalDate.now().minusDays(1)
    /**
     * Starts at yesterday by the device clock at construction time, so the first load targets that
     * day.
     */
    private val selectedDateData = MutableLiveData<LocalDate>(defaultDate)
    /**
     * Produces a four-digit year, two-digit month and two-digit day separated by slashes.
     */
    val selectedDateText = selectedDateData.map(DateFormatter)

    private val dateData = MutableLiveData<Event<LocalDate>>()
    val dateLiveData: LiveData<Event<LocalDate>>
        get() = dateData

    // Runs after all properties above are initialized
    init {
        loadLogs()
    }

    fun publishSelectedDate() {
        // Falls back to defaultDate if the selected value was ever set to null.
        dateData.value = Event(selectedDateData.value ?: defaultDate)
    }

    fun onDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        // The month arrives zero-based, so 0 becomes January (1). An invalid combination makes
        // LocalDate.of throw before any load starts.
        selectedDateData.value = LocalDate.of(year, month + 1, dayOfMonth)
        loadLogs()
    }

    /**
     * Implemented as a function object so it can be passed directly to map.
     */
    private object DateFormatter : (LocalDate) -> String {
        override fun invoke(date: LocalDate): String {
            val format = date.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
            return format
        }
    }
}
