/*
 * Backs the explore filter screen. Each show*Dialog method pushes a new Event2 onto its own
 * private MutableLiveData, which is exposed read-only, so the view can open the matching area,
 * genre, passenger, date or sort dialog. Filter options live in public MutableLiveData lists.
 * Whether each list is empty is mapped to the hasAreas, hasGenres and hasPassengers flags for
 * binding.
 */
package com.sysazo.travel.ui.explore.dalrorel.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import disposables.b_2
import app.common.Event2
import app.common.UiResult
import app.repository.DalroRelApi
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterList
import com.sysazo.travel.ui.widget.LoadingState

class DalroRelFilterViewModel(
    private val dalroRelRepository: DalroRelApi
) : ViewModel() {

    private val disposables = b_2()

    // Area
    private val areaDialogEventSource = MutableLiveData<Event2<Unit>>()
    /**
     * This read-only view of the private source is repeated for the genre, passenger, date and
     * sort events, so only this class can emit them.
     */
    val areaDialogEvents: LiveData<Event2<Unit>>
        get() = areaDialogEventSource

    // Genre
    private val genreDialogEventSource = MutableLiveData<Event2<Unit>>()
    val genreDialogEvents: LiveData<Event2<Unit>>
        get() = genreDialogEventSource

    // Passenger
    private val passengerDialogEventSource = MutableLiveData<Event2<Unit>>()
    val passengerDialogEvents: LiveData<Event2<Unit>>
        get() = passengerDialogEventSource

    // Date
    private val dateDialogEventSource = MutableLiveData<Event2<Unit>>()
    val dateDialogEvents: LiveData<Event2<Unit>>
        get() = dateDialogEventSource

    // Sort
    private val sortDialogEventSource = MutableLiveData<Event2<Unit>>()
    val sortDialogEvents: LiveData<Event2<Unit>>
        get() = sortDialogEventSource

    private val filterListResultSource = MutableLiveData<UiResult<DalroRelFilterList>>()

    // Data
    val areas = MutableLiveData<List<DalroRelFilterLabel>>()
    val genres = MutableLiveData<List<DalroRelFilterLabel>>()
    val selectedPassenger = MutableLiveData<DalroRelFilterLabel>()
    val passengers = MutableLiveData<List<DalroRelFilterLabel>>()

    val filterListResults: LiveData<UiResult<DalroRelFilterList>>
        get() = filterListResultSource

    /**
     * Lifecycle map derives this value, so it is empty until areas is first set and then updates
     * on each set. A null or empty list gives false: listOf() gives false, and a list with one
     * label gives true.
     */
    val hasAreas = areas.map { !it.isNullOrEmpty() }
    val hasGenres = genres.map { !it.isNullOrEmpty() }
    val hasPassengers = passengers.map { !it.isNullOrEmpty() }

    val progressController = LoadingState()

    fun showGenreDialog() {
        // Each call creates a new Event2, so two taps emit two separate events. Setting value must
        // happen on the main thread.
        genreDialogEventSource.value = Event2(Unit)
    }

    fun showSortDialog() {
        sortDialogEventSource.value = Event2(Unit)
    }

    fun showAreaDialog() {
        areaDialogEventSource.value = Event2(Unit)
    }

    fun showPassengerDialog() {
        passengerDialogEventSource.value = Event2(Unit)
    }

    fun showDateDialog() {
        dateDialogEventSource.value = Event2(Unit)
    }
}
