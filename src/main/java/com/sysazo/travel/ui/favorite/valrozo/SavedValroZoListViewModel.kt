/*
 * Backs the saved-plans list: setting folderId starts a load of the saved plans, whose result
 * reaches the view as valroZoList, while a row click is published as selectedValroZo.
 * Favourite-plan queries and changes required by the contract are passed straight to the delegate.
 * logEvent forwards an id to the event sender as an error event.
 */
package com.sysazo.travel.ui.favorite.valrozo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.collection.ValroZoContract as FavoriteValroZoContract
import app.common.Event2
import app.common.UiResult
import app.repository.EventSender
import app.repository.ValroZoApi
import bm.a_2
import disposables.b_2
import com.sysazo.travel.data.entity.saved.SavedValroZo
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo

/**
 * Favourite-plan state and queries are all forwarded to favoriteValroZoDelegate, so this
 * ViewModel keeps no favourite state of its own.
 */
class SavedValroZoListViewModel(
    private val valroZoRepository: ValroZoApi,
    private val eventLogRepository: EventSender,
    private val favoriteValroZoDelegate: FavoriteValroZoContract
) : ViewModel(), SavedValroZoAdapter.OnValroZoClickListener, FavoriteValroZoContract {

    /**
     * Every assignment, including repeating the same value or null, restarts the load.
     */
    var folderId: String? = null
        set(value) {
            field = value
            loadModelPlans()
        }
    var loaded = true

    private val disposables = b_2()

    private val _selectedValroZo = MutableLiveData<Event2<SavedValroZo>>()
    val selectedValroZo: LiveData<Event2<SavedValroZo>>
        get() = _selectedValroZo

    /**
     * Holds Success with the list or Error with a message id; it stays empty until folderId is
     * first set.
     */
    private val _valroZoList = MutableLiveData<UiResult<List<SavedValroZo>>>()
    val valroZoList: LiveData<UiResult<List<SavedValroZo>>>
        get() = _valroZoList

    private fun loadModelPlans() {
        // The previous load's subscription is released before a new one starts; the current one is released in onCleared
        disposables.f()
        // Each emission of observeSavedPlans replaces the list value, so later changes to saved
        // plans refresh the screen without another folderId assignment.
        disposables.b(
            valroZoRepository.observeSavedPlans()
                .p(a_2.a())
                .v(
                    {
                        _valroZoList.value = UiResult.Success(it)
                    },
                    {
                        // Failures are mapped through ApiError to the message id of their error
                        // type, so the view gets an id rather than the throwable.
                        _valroZoList.value = UiResult.Error(ApiError(it).errorType.messageId)
                    },
                )
        )
    }

    fun logEvent(id: String) {
        eventLogRepository.sendErrorEvent(id)
    }

    override fun getValroZoState() = favoriteValroZoDelegate.valroZoState

    override fun getValroZoNameState() = favoriteValroZoDelegate.valroZoNameState

    override fun getValroZoIdState() = favoriteValroZoDelegate.valroZoIdState

    override fun getValroZoSaveState() = favoriteValroZoDelegate.valroZoSaveState

    override fun getValroZoBillingState() = favoriteValroZoDelegate.valroZoBillingState

    override fun onValroZoClick(valroZo: SavedValroZo) {
        // Each click creates a new Event2, so clicking the same plan twice still posts two
        // distinct values.
        _selectedValroZo.value = Event2(valroZo)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    override fun onValroZoChanged(valroZo: ValroZo) =
        favoriteValroZoDelegate.onValroZoChanged(valroZo)

    override fun isValroZoSaved(valroZo: ValroZo) =
        favoriteValroZoDelegate.isValroZoSaved(valroZo)
}
