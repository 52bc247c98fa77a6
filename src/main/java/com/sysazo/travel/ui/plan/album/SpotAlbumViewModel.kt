/*
 * Backs a screen that shows the user images of one event's spot in a plan's schedule for one date,
 * and lets the user add images, delete a selection of them and choose the main image. load stores
 * the plan id, date and event index, then picks a path from the boolean returned by
 * checkPlanExists: when it is true, the coediting flag is refreshed from the plan list before the
 * schedule is observed; otherwise the schedule is observed directly. Each schedule that arrives
 * goes through handleSchedule, which records the current schedule and event, sets the loading
 * layout state and signals spotUpdated. Every edit rebuilds the schedule with the event at
 * eventIndex replaced and passes it to the save delegate, whose LiveData the screen reads through
 * the ScheduleSaveContract getters.
 */
package com.sysazo.travel.ui.plan.album

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import io.reactivex.disposables.Disposable
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.contents.plan.PlanImage
import com.sysazo.travel.data.server.contents.plan.Poi
import com.sysazo.travel.data.server.contents.plan.Schedule
import com.sysazo.travel.ui.plan.detail.PlanDetailViewModel
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleViewModel
import com.sysazo.travel.ui.plan.detail.schedule.poi.EditPoiEventViewModel
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingStateHolder
import app.common.Event2
import app.common.UiResult
import app.collection.ScheduleSaveContract
import app.repository.EventSender
import app.repository.PlanRepository
import app.repository.UserSessionApi
import ui.AlbumDisplayMode
import app.util.Logger
import app.util.UiText
import java.time.LocalDate

/**
 * The ScheduleSaveContract members come from optimizeAndSaveScheduleDelegate by delegation, and
 * the edit methods below also call the delegate directly.
 */
class SpotAlbumViewModel(
    private val accountRepository: UserSessionApi,
    private val planRepository: PlanRepository,
    private val eventLogRepository: EventSender,
    private val optimizeAndSaveScheduleDelegate: ScheduleSaveContract,
) : ViewModel(), ScheduleSaveContract by optimizeAndSaveScheduleDelegate {

    /**
     * planId and date are lateinit, so load must run before any method that reads them, including
     * the edit methods; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var planId: String
    lateinit var date: LocalDate
    /**
     * Position of the shown event in schedule.events; it can only be set through load.
     */
    var eventIndex = 0
        private set
    private var currentSchedule: Schedule? = null
    /**
     * Holds the spot from the first schedule that had one, so that later schedules can be checked
     * against its code.
     */
    private var currentPoi: Poi? = null
    var currentEvent: Event? = null

    /**
     * Set once the last-update observer is registered. From then on, the Loading spinner is no
     * longer shown by fetchCoeditingFromPlanList or loadSchedule.
     */
    private var lastUpdateRequested: Boolean = false
    private var coediting: Boolean = false

    val loadingState = LoadingStateHolder()

    private val disposables = b_2()
    private var scheduleDisposable: Disposable? = null

    private val _finishEvent = MutableLiveData<Event2<Unit>>()
    val finishEvent: LiveData<Event2<Unit>> = _finishEvent

    private val _spotUpdated = MutableLiveData<Event2<Unit>>()
    val spotUpdated: LiveData<Event2<Unit>> = _spotUpdated

    private val _errorMessageRes = MutableLiveData<Event2<Int>>()
    val errorMessageRes: LiveData<Event2<Int>> = _errorMessageRes

    private val _uploadResult = MutableLiveData<Event2<Unit>>()
    val uploadResult: LiveData<Event2<Unit>> = _uploadResult

    /**
     * albumItem uses Empty for "no choice to save", Loading for "no main image" and Selected for a
     * chosen URL. setMainImageFromThumbnail maps these three cases.
     */
    val displayMode = MutableLiveData(AlbumDisplayMode.NORMAL)
    var albumItem: ThumbnailSelector = ThumbnailSelector.Empty

    private val selectedUrls = mutableListOf<String>()
    /**
     * The same list instance is re-posted after every change, so observers receive the mutated
     * list rather than a copy.
     */
    val selectedUrlsLive = MutableLiveData<List<String>>(selectedUrls)

    val membershipPlan: MembershipPlan
        get() = accountRepository.getAuthProvider()

    fun load(planId: String, date: LocalDate, eventIndex: Int) {
        this.planId = planId
        this.date = date
        this.eventIndex = eventIndex
        checkCoediting()
    }

    /**
     * Leaving DELETE mode drops the selection. Every call reloads the schedule, whichever mode it
     * leaves.
     */
    fun resetDisplayMode() {
        if (displayMode.value == AlbumDisplayMode.DELETE) {
            selectedUrls.clear()
            selectedUrlsLive.value = selectedUrls
        }
        displayMode.value = AlbumDisplayMode.NORMAL
        loadSchedule()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    /**
     * A thumbnail can be picked only in THUMBNAIL mode while albumItem is Loading, which
     * handleSchedule sets when the event has no main image URL.
     */
    fun isThumbnailSelectable(): Boolean =
        displayMode.value == AlbumDisplayMode.THUMBNAIL && albumItem == ThumbnailSelector.Loading

    fun isSelectedForDeletion(url: String): Boolean =
        displayMode.value == AlbumDisplayMode.DELETE && url in selectedUrls

    fun isThumbnailSelected(url: String): Boolean =
        displayMode.value == AlbumDisplayMode.THUMBNAIL &&
            (albumItem as? ThumbnailSelector.Selected)?.matchesUrl(url) == true

    fun onFabClick() {
        _uploadResult.value = Event2(Unit)
    }

    fun requestFinish() {
        _finishEvent.value = Event2(Unit)
    }

    /**
     * If the check fails, coediting stays false and the schedule is loaded as for a plan that is
     * not coedited.
     */
    private fun checkCoediting() {
        disposables.b(planRepository.checkPlanExists(planId)
            .m(a_2.a())
            .r({
                coediting = it
                if (coediting) {
                    fetchCoeditingFromPlanList()
                } else {
                    loadSchedule()
                }
            }) {
                loadSchedule()
                Logger.error(Logger.getTag(EditPoiEventViewModel::class.java), it.message)
            })
    }

    private object PlanDetailErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.error(Logger.getTag(PlanDetailViewModel::class.java), error.message)
        }
    }

    /**
     * Registers at most once per view model. A date change posts a message instead of refreshing.
     * Any other update refetches the coediting flag, and that path reloads the schedule.
     */
    private fun registerLastUpdateListener() {
        if (lastUpdateRequested) return
        lastUpdateRequested = true
        disposables.b(planRepository.observePlanLastUpdate(planId)
            .p(a_2.a())
            .v({ planLastUpdate ->
                if (planLastUpdate.hasChangedDate) {
                    _errorMessageRes.value = Event2(R.string.trip_coediting_changed_date_message)
                    disposables.f()
                } else {
                    fetchCoeditingFromPlanList()
                }
            }, PlanDetailErrorHandler))
    }

    /**
     * Refreshes the coediting flag from the first item of the plan list; loadSchedule and hiding
     * the loading layout are placed in the block after it.
     */
    private fun fetchCoeditingFromPlanList() {
        disposables.b(planRepository.fetchOwnPlanList(planId)
            .m(a_2.a())
            .f {
                // Once the last-update observer exists, refreshes triggered by it show no spinner.
                if (!lastUpdateRequested) {
                    loadingState.setStatus(LoadingLayout.LoadingState.Loading())
                }
            }
            .d {
                loadSchedule()
                loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
            }
            .r({
                // A null or empty item list counts as not coedited.
                coediting = it.items?.firstOrNull()?.isCoediting == true
            }, EditPoiErrorHandler))
    }

    private object EditPoiErrorHandler : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Logger.error(
                Logger.getTag(EditPoiEventViewModel::class.java),
                error.message
            )
        }
    }

    /**
     * The previous schedule subscription, if any, is passed to disposables.c before a new one is
     * created, and the new one is kept in scheduleDisposable for the next call.
     */
    private fun loadSchedule() {
        scheduleDisposable?.let { disposables.c(it) }
        disposables.b(planRepository.observeSchedule(planId, date)
            .p(a_2.a())
            .h {
                if (!lastUpdateRequested) {
                    loadingState.setStatus(LoadingLayout.LoadingState.Loading())
                }
            }
            .v({ schedule ->
                handleSchedule(schedule)
            }, {
                // The retry button repeats whichever path the coediting flag selects, so a
                // coedited plan refreshes the flag before reloading.
                loadingState.setStatus(LoadingLayout.LoadingState.Error(
                    message = UiText.Resource(R.string.plan_spot_album_list_fetch_error),
                    buttonTitle = UiText.Resource(R.string.cmn_retry_button),
                    listener = {
                        if (coediting) {
                            fetchCoeditingFromPlanList()
                        } else {
                            loadSchedule()
                        }
                    },
                ))
                Logger.error(Logger.getTag(ScheduleViewModel::class.java), it.message)
            }).also { scheduleDisposable = it })
    }

    private fun handleSchedule(schedule: Schedule) {
        currentSchedule = schedule
        // getOrNull guards a shrunk list; for example, eventIndex 2 with two events gives null and
        // falls into the error branch below.
        val event = schedule.events?.getOrNull(eventIndex)
        val poi = event?.poi
        if (currentPoi == null) {
            currentPoi = poi
        }

        // A different poi code means the event at this index now refers to another spot, which in
        // a coedited plan is reported with the coediting message.
        if (poi == null || event == null || poi.code != currentPoi?.code) {
            val messageRes =
                if (coediting) R.string.trip_coediting_changed_spot_message else R.string.cmn_server_error_message
            _errorMessageRes.value = Event2(messageRes)
            return
        }

        currentEvent = event
        // Loading is set here and then replaced a few lines below by Empty or Hidden.
        loadingState.setStatus(LoadingLayout.LoadingState.Loading())
        if (coediting) {
            registerLastUpdateListener()
        }

        val mainImageUrl = event.mainImage?.url
        // A null or empty URL leaves the picker in the "no main image" state. A URL such as "u1"
        // becomes Selected("u1").
        albumItem = if (mainImageUrl.isNullOrEmpty()) ThumbnailSelector.Loading else ThumbnailSelector.Selected(mainImageUrl)

        val userImages = event.poi?.userImages
        val isEmpty = userImages.isNullOrEmpty()
        loadingState.setStatus(
            if (isEmpty) LoadingLayout.LoadingState.Empty(
                message = UiText.Resource(R.string.plan_spot_album_list_empty),
                imageRes = R.drawable.img_spot_album_thumbnail_logo,
            )
            else LoadingLayout.LoadingState.Hidden
        )

        _spotUpdated.value = Event2(Unit)
    }

    fun toggleSelectedUrl(url: String) {
        if (url in selectedUrls) {
            selectedUrls.remove(url)
        } else {
            selectedUrls.add(url)
        }
        selectedUrlsLive.value = selectedUrls
    }

    override fun getScheduleState(): LiveData<UiResult<Schedule>> =
        optimizeAndSaveScheduleDelegate.scheduleState

    /**
     * Example: user images [a, b, c] with main image b and selection [b] become [a, c] with main
     * image a. If every image is selected, the main image becomes null.
     */
    fun removeSelectedImages() {
        val schedule = currentSchedule ?: return
        val event = schedule.events?.get(eventIndex) ?: return
        val poi = event.poi ?: return

        val newUserImages =
            poi.userImages?.filterNot { it.url in selectedUrls }
                ?.toMutableList()
        val newPoi = poi.deepCopy(userImages = newUserImages)
        val newEvent = event.deepCopy(
            poi = newPoi,
            mainImage = if (event.mainImage?.url in selectedUrls) newUserImages?.firstOrNull() else event.mainImage,
        )
        val events = schedule.events?.toMutableList() ?: return
        // removeAt followed by add at the same index replaces the event in place and keeps the
        // order of the other events.
        events.removeAt(eventIndex)
        events.add(eventIndex, newEvent)
        val newSchedule = schedule.deepCopy(events = events)
        optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(planId, date, newSchedule, coediting)
    }

    fun setMainImageFromThumbnail() {
        val schedule = currentSchedule ?: return
        val event = schedule.events?.get(eventIndex) ?: return
        // Empty returns before anything is saved or logged, Loading saves a null main image, and
        // Selected saves its URL as a new PlanImage.
        val mainImage = when (val it = albumItem) {
            is ThumbnailSelector.Empty -> return
            is ThumbnailSelector.Loading -> null
            is ThumbnailSelector.Selected -> PlanImage(it.url)
        }
        val newEvent = event.deepCopy(mainImage = mainImage)
        val events = schedule.events?.toMutableList() ?: return
        events.removeAt(eventIndex)
        events.add(eventIndex, newEvent)
        val newSchedule = schedule.deepCopy(events = events)
        optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(planId, date, newSchedule, coediting)
        eventLogRepository.sendEvent(R.string.td_category_album, R.string.td_action_album_thumbnail)
    }

    override fun getScheduleSaveState(): LiveData<UiResult<Unit>> =
        optimizeAndSaveScheduleDelegate.scheduleSaveState

    fun saveUserImages(images: List<PlanImage>) {
        val schedule = currentSchedule ?: return
        val event = schedule.events?.get(eventIndex) ?: return
        val poi = event.poi ?: return

        // New images are placed before the existing ones. An existing main image is kept;
        // otherwise the first image in the merged list becomes the main image.
        val newUserImages = images + (poi.userImages ?: emptyList())
        val newPoi = poi.deepCopy(userImages = newUserImages.toMutableList())
        val newEvent = event.deepCopy(
            poi = newPoi,
            mainImage = event.mainImage ?: newUserImages.firstOrNull()
        )
        val events = schedule.events?.toMutableList() ?: return
        events.removeAt(eventIndex)
        events.add(eventIndex, newEvent)
        val newSchedule = schedule.deepCopy(events = events)
        optimizeAndSaveScheduleDelegate.optimizeAndSaveSchedule(planId, date, newSchedule, coediting)
    }

    // With the increased limit the total is capped at 30 images but at most 3 can be added at once;
    // otherwise the total itself is capped at 3.
    fun remainingImageCount(): Int {
        // Examples: a pro user with 28 images gets 30-28=2; with 5 images gets 25, which is not
        // below 3, so the result is 3. A non-pro user with 1 image gets 3-1=2.
        val userImageCount = currentEvent?.poi?.userImages?.size ?: 0
        return if (membershipPlan.isPro) {
            (ENABLE_REGISTRATION_LIMIT_INCREASE - userImageCount).takeIf { it < LIMIT } ?: LIMIT
        } else {
            LIMIT - userImageCount
        }
    }

    /**
     * The label is optional and defaults to null, which is passed through to the event sender as
     * is.
     */
    fun logEvent(category: Int, action: Int, label: String? = null) {
        eventLogRepository.sendEvent(category, action, label)
    }

    companion object {
        /**
         * Total image cap for pro accounts, used only in remainingImageCount.
         */
        private const val ENABLE_REGISTRATION_LIMIT_INCREASE = 30
        /**
         * Serves as both the per-upload cap for pro accounts and the total cap for other accounts.
         */
        private const val LIMIT = 3
    }
}
