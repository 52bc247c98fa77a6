/*
 * Loads the area list from SpotRepository with Rx and publishes it as Idle, then Success or Error.
 * It also serves as the adapter's click listener, turning each click into a one-shot Event2 for
 * the fragment. Logging calls are forwarded, and the list's scroll offset is kept across view
 * recreation.
 */
package com.sysazo.travel.ui.explore.area

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.PlanMapContract
import app.common.Event2
import app.common.UiResult
import app.repository.EventLogRepository
import app.repository.SpotRepository
import app.util.ItemBase
import app.util.Logger
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.PlanArea
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ExploreAreaViewModel(
        private val spotRepository: SpotRepository,
        private val eventLogRepository: EventLogRepository,
        private val dalroRelUserActionLogDelegate: PlanMapContract
) :
        ViewModel(), ExploreAreaAdapter.OnAreaClickListener {

    /**
     * This is the scroll offset in pixels that the fragment saves and restores, and it starts at
     * 0.
     */
    var selectedPosition = 0
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val mutableAreas = MutableLiveData<UiResult<List<PlanArea>>>()
    val areas: LiveData<UiResult<List<PlanArea>>> = mutableAreas

    private val mutableSelectedArea = MutableLiveData<Event2<PlanArea>>()
    val selectedArea: LiveData<Event2<PlanArea>> = mutableSelectedArea

    fun logUserAction(logType: ItemBase) {
        dalroRelUserActionLogDelegate.logUserAction(logType)
    }

    override fun onCleared() {
        super.onCleared()
        // Cleared here so that a load still running cannot post to LiveData after the ViewModel is
        // gone.
        disposables.clear()
    }

    fun clearDalroRelLog() {
        dalroRelUserActionLogDelegate.clearLogs()
    }

    init {
        // This is declared after disposables and mutableAreas, so both exist before the first load
        // starts.
        loadAreas()
    }

    fun loadAreas() {
        // Each call adds a new subscription, and earlier ones stay in disposables until onCleared.
        disposables.add(spotRepository.loadAreas()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Idle is posted as soon as the subscription starts, before any result
                    // arrives.
                    mutableAreas.value = UiResult.Idle
                }
                .subscribe({ areas ->
                    mutableAreas.value = UiResult.Success(areas)
                }, { error ->
                    mutableAreas.value = UiResult.Error(ApiError(error).errorType.messageId)
                    Logger.error(Logger.getTag(ExploreAreaViewModel::class.java), error.message)
                }))
    }

    fun logAreaClick(id: String) {
        // The area id is sent as the event's only argument.
        eventLogRepository.sendErrorEvent(id)
    }

    override fun onAreaClick(planArea: PlanArea) {
        // Each click wraps the area in a new Event2, so the same area clicked twice still opens it
        // twice.
        mutableSelectedArea.value = Event2(planArea)
    }
}
