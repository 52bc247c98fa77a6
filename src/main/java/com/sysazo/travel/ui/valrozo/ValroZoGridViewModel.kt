/*
 * Searches model plans for an area and exposes the list, plus a one-shot selection event, through
 * LiveData. updateAreaCode must run before loadPlans, because loadPlans returns silently while no
 * query exists. Each call to updateAreaCode replaces the query with a fresh one that holds only
 * the area code. Results arrive on the main thread as Idle, then Success or Error, and an empty or
 * null list is also reported as the server-error message. Favorite checks go to the injected
 * ValroZoContract.
 */
package com.sysazo.travel.ui.valrozo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.ValroZoContract
import com.sysazo.travel.R
import com.sysazo.travel.data.query.valrozo.ValroZoSearchQuery
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import app.common.Event2 as Event
import app.common.UiResult
import disposables.b_2 as DisposableBag
import app.valrozo.ValroZoListener
import app.repository.EventSender
import app.repository.ValroZoApi
import scheduler.UiSchedulers
import app.util.Logger

/**
 * モデルプランコレクションのViewModel
 */
class ValroZoGridViewModel(
    private val valroZoRepository: ValroZoApi,
    private val eventLogRepository: EventSender,
    private val favoriteValroZoDelegate: ValroZoContract
) : ViewModel(), ValroZoListener, ValroZoContract by favoriteValroZoDelegate {

    private val disposables = DisposableBag()
    private val selectPlanEvent: MutableLiveData<Event<ValroZo>> = MutableLiveData()
    private val planListResult: MutableLiveData<UiResult<List<ValroZo>>> = MutableLiveData()

    val selectedPlan: LiveData<Event<ValroZo>> = selectPlanEvent
    val planList: LiveData<UiResult<List<ValroZo>>> = planListResult

    /**
     * Mirrors the last value passed to updateAreaCode and can be written only inside this class.
     */
    var areaCode: String? = null
        private set
    var sortKey: String? = null
    var keyword: String? = null
    private var searchQuery: ValroZoSearchQuery? = null

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun loadPlans() {
        // Without an earlier updateAreaCode there is no query, so nothing is subscribed or
        // published.
        val query = searchQuery ?: return
        disposables.add(
            valroZoRepository.searchModelPlans(query).observeOn(UiSchedulers.mainThread())
                .doOnSubscribe { planListResult.value = UiResult.Idle }
                .subscribe(
                    {
                        // A null or empty result is shown as an error rather than as an empty
                        // success.
                        if (it.isNullOrEmpty().not()) {
                            planListResult.value = UiResult.Success(it)
                        } else {
                            planListResult.value = UiResult.Error(R.string.cmn_server_error_message)
                        }
                    },
                    {
                        planListResult.value = UiResult.Error(ApiError(it).errorType.messageId)
                        Logger.error(Logger.getTag(ValroZoGridViewModel::class.java), it.message)
                    }
                )
        )
    }

    override fun isValroZoSaved(valroZo: ValroZo) = favoriteValroZoDelegate.isValroZoSaved(valroZo)

    fun updateAreaCode(code: String?) {
        areaCode = code
        // A fresh query is built on each call, so nothing set on an earlier query carries over; a
        // null code still creates a query, so loadPlans will run.
        val query = ValroZoSearchQuery()
        query.areaCode = code
        searchQuery = query
    }

    /**
     * 選択されたプランを通知する
     */
    override fun onValroZoSelected(valroZo: ValroZo) {
        selectPlanEvent.value = Event(valroZo)
    }

    override fun onValroZoChanged(valroZo: ValroZo) = favoriteValroZoDelegate.onValroZoChanged(valroZo)

    fun logPlanEvent(id: String) {
        // The id goes through sendErrorEvent, not through sendEvent.
        eventLogRepository.sendErrorEvent(id)
    }

}
