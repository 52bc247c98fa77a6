/*
 * Holds the state behind a tabbed explore screen. reload pushes a fresh one-shot event to
 * observers of reloadEvent. The selected tab index is read from and written to the store's
 * searchRadius property. A visibility flag starts true, and tab taps are forwarded to the event
 * log.
 */
package com.sysazo.travel.ui.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.PlanMapContract
import app.common.Event2
import app.repository.UserSessionApi as AccountRepository
import app.repository.EventLogRepository
import app.repository.LocationStore
import app.repository.DalroRelApi
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan

class ExplorePagerViewModel(
        private val accountRepository: AccountRepository,
        private val exploreConfigRepository: LocationStore,
        private val eventLogRepository: EventLogRepository,
        private val dalroRelRepository: DalroRelApi,
        private val dalroRelUserActionLogDelegate: PlanMapContract
) :
        ViewModel() {

    /**
     * Only reload writes this. Observers see it through the read-only reloadEvent.
     */
    private val mutableReloadEvent = MutableLiveData<Event2<Unit>>()
    val reloadEvent: LiveData<Event2<Unit>> = mutableReloadEvent

    /**
     * getVisible returns this mutable instance itself, so callers can change the flag directly.
     */
    private val mutableVisible = MutableLiveData<Boolean>(true)

    fun getAccount(): MembershipPlan =
            accountRepository.authProvider

    fun reload() {
        // Each call wraps Unit in a new Event2, so every reload reaches observers as a separate
        // event.
        mutableReloadEvent.value = Event2(Unit)
    }


    fun logTabTap(pos: Int) {
        // The tab position is passed through unchanged, with fixed category and action string
        // resources.
        eventLogRepository.sendProgressEvent(R.string.td_category_explore_top, R.string.td_action_tap_tab, pos)
    }

    /**
     * The value comes from the store's searchRadius property, and nothing here checks its range.
     */
    fun getTabIndex(): Int =
            exploreConfigRepository.searchRadius

    fun saveTabIndex(index: Int) {
        exploreConfigRepository.searchRadius = index
    }

    fun getVisible(): MutableLiveData<Boolean> = mutableVisible
}
