/*
 * Loads a plan's schedules and exposes the user images attached to their spots, so the user can
 * select, remove or download them. initialize must run first: it stores the plan id, date and
 * event index, starts loadSpot, and checks whether the plan already exists in the repository. That
 * check sets batchMode, which later decides whether a removal edits freshly fetched schedules or
 * the cached ones. Both removal paths build a new Schedule in removeImageFromSchedule and hand it
 * to the save delegate. Loads report progress through loadingSignal, while removal and download
 * report through loadingState and toastState.
 */
package com.sysazo.travel.ui.plan.album

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.contents.plan.PlanImage
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleViewModel
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState
import app.common.Event2
import app.common.ImageDownloader
import app.collection.ScheduleSaveContract
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.EventSender
import app.repository.PlanRepository
import app.util.Logger

/**
 * The ScheduleSaveContract members are forwarded to optimizeAndSaveScheduleDelegate by delegation,
 * and saveScheduleList is also overridden below to call that same delegate.
 */
class SpotAlbumDetailViewModel(
    private val planRepository: PlanRepository,
    private val eventLogRepository: EventSender,
    private val optimizeAndSaveScheduleDelegate: ScheduleSaveContract,
    private val imageDownloader: ImageDownloader,
) : ViewModel(), ScheduleSaveContract by optimizeAndSaveScheduleDelegate {
    /**
     * Every repository subscription in this class is passed to disposables.
     */
    private val disposables = cm.b_2()

    var stateSubject: hl.d_2<hl.h_2> = hl.d_2()
        private set
    val loadingSignal: LoadingState = LoadingState()

    private val loadingStateLiveData = MutableLiveData<LoadingLayout.LoadingState>()
    val loadingState: LiveData<LoadingLayout.LoadingState> = loadingStateLiveData

    private val toastLiveData = MutableLiveData<Event2<Int>>()
    val toastState: LiveData<Event2<Int>> = toastLiveData

    /**
     * This is lateinit, so reading it before initialize runs (in loadSpot or a removal) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var planId: String
    /**
     * Only when date and eventIndex are both non-null does loading switch to the single-event
     * path.
     */
    private var date: LocalDate? = null
    private var eventIndex: Int? = null

    /**
     * checkIsSaved sets this later, from a repository callback. Until that result arrives it stays
     * false, so an early removal takes the local path.
     */
    var batchMode: Boolean = false

    private val userImagesLiveData = MutableLiveData<List<PlanImage>>()
    val userImagesState: LiveData<List<PlanImage>> = userImagesLiveData

    /**
     * Holds either the whole plan's schedules or a one-element list for the single-event case.
     */
    var schedules: List<Schedule>? = null
    /**
     * Only loadPlanSchedules and refreshUserImages assign this, so after a single-event load it
     * keeps its earlier value.
     */
    var events: List<Event>? = null

    var selectedImage: PlanImage? = null
        private set

    fun initialize(
        planId: String,
        date: LocalDate?,
        eventIndex: Int?,
    ) {
        this.planId = planId
        this.date = date
        this.eventIndex = eventIndex

        loadSpot()
        checkIsSaved()
    }

    /**
     * A failed existence check is swallowed, and batchMode keeps its current value.
     */
    private fun checkIsSaved() {
        disposables.b(
            planRepository
                .checkPlanExists(planId)
                .m(bm.a_2.a())
                .subscribe(
                    { isExists -> batchMode = isExists },
                    {},
                ),
        )
    }

    fun loadSpot() {
        val date = this.date
        val eventIndex = this.eventIndex
        // For example, a date with a null eventIndex still loads the whole plan.
        if (date != null && eventIndex != null) {
            loadEventSchedule(planId, date, eventIndex)
        } else {
            loadPlanSchedules(planId)
        }
    }

    private fun loadEventSchedule(
        planId: String,
        date: LocalDate,
        eventIndex: Int,
    ) {
        disposables.b(
            planRepository
                .observeSchedule(planId, date)
                .p(bm.a_2.a())
                .doOnSubscribe { loadingSignal.setStatus(LoadingLayout.LoadingState.Loading()) }
                .subscribe(
                    { value ->
                        schedules = listOf(value)
                        // An out-of-range index gives an empty list, so spot is null and an empty
                        // image list is posted. The list holds at most one event, so lastOrNull
                        // returns that event.
                        val events = listOfNotNull(value.events?.elementAtOrNull(eventIndex))
                        val spot = events.lastOrNull()?.poi
                        userImagesLiveData.postValue(spot?.userImages ?: emptyList())
                        loadingSignal.setStatus(LoadingLayout.LoadingState.Hidden)
                    },
                    { err ->
                        loadingSignal.setStatus(LoadingLayout.LoadingState.Error())
                        Logger.error(Logger.getTag(ScheduleViewModel::class.java), err.message)
                    },
                ),
        )
    }

    private fun loadPlanSchedules(planId: String) {
        disposables.b(
            planRepository
                .fetchSchedules(planId)
                .m(bm.a_2.a())
                .doOnSubscribe { loadingSignal.setStatus(LoadingLayout.LoadingState.Loading()) }
                .subscribe(
                    { scheduleList ->
                        schedules = scheduleList
                        // Schedules with null events count as empty. Two schedules with 2 and 3
                        // events give 5 events, and their images are concatenated in that order.
                        val events = scheduleList.flatMap { it.events.orEmpty() }
                        this@SpotAlbumDetailViewModel.events = events
                        userImagesLiveData.postValue(
                            events.flatMap { it.poi?.userImages.orEmpty() }.orEmpty(),
                        )
                        loadingSignal.setStatus(LoadingLayout.LoadingState.Hidden)
                    },
                    { err ->
                        loadingSignal.setStatus(LoadingLayout.LoadingState.Error())
                        Logger.error(Logger.getTag(ScheduleViewModel::class.java), err.message)
                    },
                ),
        )
    }

    /**
     * Rebuilds the images from the cached schedules without a repository call. In single-event
     * mode this covers every event of that day, and with no cache it posts an empty list.
     */
    fun refreshUserImages() {
        events = schedules?.flatMap { it.events.orEmpty() }
        userImagesLiveData.postValue(
            events?.flatMap { it.poi?.userImages.orEmpty() }.orEmpty(),
        )
    }

    fun selectImage(index: Int) {
        // The index is looked up in the last delivered list value, which may not yet include a
        // pending postValue. An out-of-range index clears the selection to null.
        selectedImage = userImagesLiveData.value?.elementAtOrNull(index)
    }

    fun removeSpotImage(url: String) {
        if (batchMode) {
            removeImageFromPlanSchedules(url)
        } else {
            removeImageFromLocalSchedule(url)
        }
    }

    private fun removeImageFromLocalSchedule(url: String) {
        // Returns quietly if nothing has been loaded yet. The schedule returned by
        // removeImageFromSchedule must be non-null, or the !! throws.
        val schedules = schedules ?: return
        val schedule = removeImageFromSchedule(url, schedules)
        optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(planId, schedule?.localDate!!, schedule, false)
    }

    private fun removeImageFromPlanSchedules(url: String) {
        schedules = schedules?.map { it.deepCopy() }
        disposables.b(
            planRepository
                .fetchSchedules(planId)
                .m(bm.a_2.a())
                .doOnSubscribe { loadingStateLiveData.postValue(LoadingLayout.LoadingState.Loading()) }
                .subscribe(
                    { scheduleList ->
                        val schedule = removeImageFromSchedule(url, scheduleList)
                        loadingStateLiveData.postValue(LoadingLayout.LoadingState.Hidden)
                        optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(planId, schedule?.localDate!!, schedule, batchMode)
                    },
                    { err ->
                        loadingStateLiveData.postValue(LoadingLayout.LoadingState.Error())
                        Logger.error(Logger.getTag(ScheduleViewModel::class.java), err.message)
                    },
                ),
        )
    }

    private fun removeImageFromSchedule(
        url: String,
        scheduleList: List<Schedule>,
    ): Schedule? {
        // first throws NoSuchElementException if no schedule holds an image with this url. Only
        // the first matching schedule and event are edited.
        val schedule =
            scheduleList.first { value ->
                value.events?.any { event ->
                    event.poi?.userImages?.any { image -> image.url == url } == true
                } == true
            }
        val event =
            schedule.events?.first { value ->
                value.poi?.userImages?.any { image -> image.url == url } == true
            } ?: return null
        val beforePoi = event.poi ?: return null
        // filterNot drops every image with that url, duplicates included.
        val userImages = event.poi?.userImages?.filterNot { image -> image.url == url }
        val poi =
            beforePoi.deepCopy(
                userImages = userImages?.toMutableList(),
            )
        // Example: with images [a, b, c], removing a while a is the main image makes b the main
        // image. Removing the only image leaves the main image null.
        val mainImage =
            if (url == event.mainImage?.url) {
                userImages?.firstOrNull()
            } else {
                event.mainImage
            }
        val newEvent =
            event.deepCopy(
                poi = poi,
                mainImage = mainImage,
            )
        // 削除対象を書き換える
        val newEvents =
            schedule.events?.toMutableList()?.also { v ->
                val index = v.indexOf(event)
                // Replacing the event at the same index keeps the event order. indexOf finds the
                // event because it was taken from this same list.
                v.removeAt(index)
                v.add(index, newEvent)
            } ?: return null
        val newSchedule =
            schedule.deepCopy(
                events = newEvents,
            )
        // Only copies are returned, and the schedules passed in are left unchanged.
        return newSchedule
    }

    override fun saveScheduleList(
        planId: String,
        scheduleList: List<Schedule>,
        batchMode: Boolean,
    ) {
        optimizeAndSaveScheduleDelegate.saveScheduleList(planId, scheduleList, batchMode)
    }

    /**
     * Despite its name, this only sends a logging event with the given category, action and label.
     */
    fun saveImage(
        category: Int,
        action: Int,
        label: String? = null,
    ) {
        eventLogRepository.sendEvent(category, action, label)
    }

    fun downloadImage(imageUrl: String) {
        // Runs the download in the background. The posted states reach observers on
        // the main thread afterwards.
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the download posts the error state and the error toast instead of
            // the success ones.
            try {
                loadingStateLiveData.postValue(LoadingLayout.LoadingState.Loading())
                imageDownloader.download(imageUrl)
                loadingStateLiveData.postValue(LoadingLayout.LoadingState.Hidden)
                // The string resource id is wrapped in Event2 for the observer.
                toastLiveData.postValue(Event2(R.string.plan_spot_album_image_saving_success))
            } catch (e: Exception) {
                loadingStateLiveData.postValue(LoadingLayout.LoadingState.Error())
                toastLiveData.postValue(Event2(R.string.plan_spot_album_image_saving_error))
            }
        }
    }

    /**
     * The subscriptions passed to disposables are handled here when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }
}
