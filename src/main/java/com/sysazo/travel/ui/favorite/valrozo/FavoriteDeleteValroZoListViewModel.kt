/*
 * Loads the saved plans once, at construction, and exposes them as a success result or an error
 * result with a message id. The adapter calls toggleValroZo on each tap. That method adds or
 * removes the plan by id, allows at most 50 picks, and announces each outcome through one-shot
 * events.
 */
package com.sysazo.travel.ui.favorite.valrozo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.data.entity.saved.SavedValroZo
import com.sysazo.travel.data.server.ApiError
import app.common.Event2
import app.common.UiResult
import disposables.b_2 as CompositeDisposable
import app.repository.ValroZoApi
import schedulers.Schedulers
import app.util.Logger

class FavoriteDeleteValroZoListViewModel(
    private val valroZoRepository: ValroZoApi,
) : ViewModel(), FavoriteDeleteValroZoAdapter.SelectionListener {

    private val disposables = CompositeDisposable()

    private val _modelPlans = MutableLiveData<UiResult<List<SavedValroZo>>>()
    val modelPlans: LiveData<UiResult<List<SavedValroZo>>> = _modelPlans

    private val _selectionChangedEvent = MutableLiveData<Event2<Unit>>()
    val selectionChangedEventLiveData: LiveData<Event2<Unit>> = _selectionChangedEvent

    private val _limitExceededEvent = MutableLiveData<Event2<Unit>>()
    val limitExceededEventLiveData: LiveData<Event2<Unit>> = _limitExceededEvent

    /**
     * Membership is checked by id, not by instance, so a different object with the same id counts
     * as already selected.
     */
    val selectedModelPlans = mutableListOf<SavedValroZo>()

    init {
        loadModelPlans()
    }

    private fun loadModelPlans() {
        // Results are delivered on the main thread because LiveData.value may only be set there.
        disposables.add(valroZoRepository.fetchSavedPlans()
            .observeOn(Schedulers.mainThread())
            .subscribe({ valroZoList ->
                _modelPlans.value = UiResult.Success(valroZoList)
            }, { error ->
                _modelPlans.value = UiResult.Error(ApiError(error).errorType.messageId)
                Logger.error(Logger.getTag(FavoriteDeleteValroZoListViewModel::class.java), error.message)
            }))
    }

    override fun toggleValroZo(savedValroZo: SavedValroZo) {
        // Example: with 50 plans already selected, tapping an unselected plan posts only the limit
        // event and leaves the list unchanged. Tapping a selected plan still removes it.
        if (savedValroZo.id !in selectedModelPlans.map { it.id }) {
            // At most 50 plans can be selected at once
            if (selectedModelPlans.size >= 50) {
                _limitExceededEvent.value = Event2(Unit)
                return
            }
            selectedModelPlans.add(savedValroZo)
        } else {
            selectedModelPlans.removeAll { it.id == savedValroZo.id }
        }
        _selectionChangedEvent.value = Event2(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
