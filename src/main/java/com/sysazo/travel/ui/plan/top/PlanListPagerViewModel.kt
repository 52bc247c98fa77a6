/*
 * Routes requests to open a plan, a date, a collection or an external route search, and joins the
 * user to a plan or collection once the session allows it. Results reach the UI only as one-shot
 * Event values on LiveData. planId and collectionId keep the last selection so retryJoin can
 * repeat the join, and the Rx join subscriptions are collected in disposables until onCleared.
 */
package com.sysazo.travel.ui.plan.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.data.local.ExternalRouteSearchParameters
import com.sysazo.travel.data.server.ApiError
import app.common.Event2 as Event
import app.headers.ContentsPage
import disposables.b_2 as CompositeDisposable
import java.time.LocalDate
import app.util.Logger
import app.repository.CollectionApi
import app.repository.EventSender
import app.repository.InAppReviewRepository
import app.repository.PlanRepository
import app.repository.UserSessionApi
import schedulers.Schedulers

class PlanListPagerViewModel(
    private val accountRepository: UserSessionApi,
    private val collectionRepository: CollectionApi,
    private val planRepository: PlanRepository,
    private val inAppReviewRepository: InAppReviewRepository,
    private val eventLogRepository: EventSender
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val _loginRequired = MutableLiveData<Event<Unit>>()
    val loginRequired: LiveData<Event<Unit>> = _loginRequired

    private val _dateSelected = MutableLiveData<Event<Pair<String, LocalDate?>>>()
    val dateSelected: LiveData<Event<Pair<String, LocalDate?>>> = _dateSelected

    private val _helpUrl = MutableLiveData<Event<String>>()
    val helpUrl: LiveData<Event<String>> = _helpUrl

    private val _externalRouteSearch = MutableLiveData<Event<ExternalRouteSearchParameters>>()
    val externalRouteSearch: LiveData<Event<ExternalRouteSearchParameters>> = _externalRouteSearch

    private val _message = MutableLiveData<Event<String>>()
    val message: LiveData<Event<String>> = _message

    private val _owned = MutableLiveData<Event<Unit>>()
    val owned: LiveData<Event<Unit>> = _owned

    private val _error = MutableLiveData<Event<Int>>()
    val error: LiveData<Event<Int>> = _error

    /**
     * Last requested targets, read by retryJoin; they can only be set inside this class.
     */
    var collectionId: String? = null
        private set
    var planId: String? = null
        private set

    val user: MembershipPlan
        get() = accountRepository.authProvider

    private val _close = MutableLiveData<Event<Unit>>()
    val close: LiveData<Event<Unit>> = _close

    val userId: String?
        get() = accountRepository.tripId

    fun requestClose() {
        _close.value = Event(Unit)
    }

    /**
     * Does nothing without a user id. The result is observed on the main thread because
     * LiveData.value must be set there. Success emits the collection id as a message, and failure
     * emits a message id derived from ApiError.
     */
    private fun joinCollection(collectionId: String) {
        val userId = userId ?: return
        val disposable =
            collectionRepository
                .followCollection(userId, collectionId)
                .observeOn(Schedulers.mainThread())
                .subscribe({
                    _message.value = Event(collectionId)
                }, { e ->
                    _error.value = Event(ApiError(e).errorType.messageId)
                    Logger.error(Logger.tag(PlanListPagerViewModel::class.java), e.message)
                })
        disposables.add(disposable)
    }

    /**
     * On success, opens the joined plan with no date.
     */
    private fun joinPlan(planId: String) {
        val userId = userId ?: return
        val disposable =
            planRepository
                .joinMember(userId, planId)
                .observeOn(Schedulers.mainThread())
                .subscribe({
                    _dateSelected.value = Event(Pair(planId, null))
                }, { e ->
                    _error.value = Event(ApiError(e).errorType.messageId)
                    Logger.error(Logger.tag(PlanListPagerViewModel::class.java), e.message)
                })
        disposables.add(disposable)
    }

    private fun setDateSelected(planId: String, date: LocalDate?) {
        _dateSelected.value = Event(Pair(planId, date))
    }

    /**
     * Only the first matching case acts. For example, planId "a" with switchPlanTab false and
     * collectionId "c" only emits dateSelected, and the collection is ignored. Empty ids count as
     * absent.
     */
    fun handleSearchRequest(
        planId: String?,
        planDate: LocalDate?,
        switchPlanTab: Boolean,
        collectionId: String?,
        externalRouteSearchParameters: ExternalRouteSearchParameters?
    ) {
        if (switchPlanTab && !planId.isNullOrEmpty()) {
            selectPlan(planId)
            return
        }

        if (!planId.isNullOrEmpty()) {
            setDateSelected(planId, planDate)
            return
        }

        if (!collectionId.isNullOrEmpty()) {
            selectCollection(collectionId)
            return
        }

        if (externalRouteSearchParameters != null) {
            _externalRouteSearch.value = Event(externalRouteSearchParameters)
        }
    }

    /**
     * The id is stored before the session checks so that retryJoin can reuse it. A login with a
     * null or empty access token emits owned instead of joining. planId is left unchanged.
     */
    fun selectCollection(collectionId: String) {
        this.collectionId = collectionId
        when {
            !accountRepository.isLoggedIn -> {
                _loginRequired.value = Event(Unit)
            }
            accountRepository.accessToken.isNullOrEmpty() -> {
                _owned.value = Event(Unit)
            }
            else -> {
                joinCollection(collectionId)
            }
        }
    }

    /**
     * Clears collectionId so that retryJoin repeats this plan join instead of an older collection
     * join.
     */
    fun selectPlan(planId: String) {
        this.planId = planId
        this.collectionId = null
        when {
            !accountRepository.isLoggedIn -> {
                _loginRequired.value = Event(Unit)
            }
            accountRepository.accessToken.isNullOrEmpty() -> {
                _owned.value = Event(Unit)
            }
            else -> {
                joinPlan(planId)
            }
        }
    }

    fun retryJoin() {
        // Selecting a plan clears the collection id. If both are set, the collection is retried
        // and the plan is not.
        val collectionId = collectionId
        val planId = planId
        if (!collectionId.isNullOrEmpty()) {
            joinCollection(collectionId)
        } else if (!planId.isNullOrEmpty()) {
            joinPlan(planId)
        }
    }

    /**
     * Emits the help path as a string and logs a help-tap event.
     */
    fun onHelpClicked() {
        val url = ContentsPage.SETTINGS_HELP.path.toString()
        _helpUrl.value = Event(url)

        eventLogRepository.sendEvent(
            R.string.td_category_plan_top,
            R.string.td_action_plan_top_tap_help
        )
    }

    /**
     * Clears disposables so that the join subscriptions end with the view model.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
