/*
 * Loads the address area list, marks areas chosen earlier and publishes the user's new choice as a
 * one-time event. setSelectedAreas must be called first: it fills selectedAreaList and starts
 * loadAreas, whose result goes through buildAreaTree into areas. applySelection reads the selected
 * flags back out of areas.
 */
package com.sysazo.travel.ui.plan.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.AddressAreaList
import com.sysazo.travel.ui.widget.LoadingController
import com.sysazo.travel.ui.widget.LoadingLayout
import app.common.Event2 as Event
import app.repository.AddressApi
import app.util.Logger

class SelectAreaViewModel(private val addressRepository: AddressApi) : ViewModel() {

    private val areasData = MutableLiveData<List<AddressArea>>()
    val areas: LiveData<List<AddressArea>> = areasData

    private val disposables = b_2()

    private val selectionResult = MutableLiveData<Event<List<AddressArea>>>()
    val selectionState: MutableLiveData<Event<List<AddressArea>>> = selectionResult

    val loadingDialog: LoadingController = LoadingController()

    /**
     * Only setSelectedAreas and applySelection assign this, and only setSelectedAreas starts a
     * load, so it is set before buildAreaTree reads it.
     */
    private lateinit var selectedAreaList: List<AddressArea>

    // Flattens the level-1 areas, each followed by its children; children already selected are marked.
    private fun buildAreaTree(list: AddressAreaList): List<AddressArea> {
        val expanded: MutableList<AddressArea> = mutableListOf()
        // Example: A (level 1, children B code 10 and C code 20) and D (level 2) with code 20
        // selected gives [A, B, C], with only C marked and D dropped. Flags are only set here,
        // never cleared.
        list.items
            .filter { it.level == 1 }
            .forEach { parent ->
                expanded.add(parent)
                // A parent with null children adds only itself; children are added whatever their
                // own level.
                parent.children?.let { child ->
                    child.forEach { area ->
                        selectedAreaList.find { it.code == area.code }?.apply { area.selected.set(true) }
                        expanded.add(area)
                    }
                }
            }
        return expanded.toList()
    }

    private fun loadAreas() {
        disposables.b(
            addressRepository.fetchAreaList()
                .m(a_2.a())
                .f { loadingDialog.showLoading(R.string.cmn_loading) }
                .r(
                    { list ->
                        areasData.value = buildAreaTree(list)
                        loadingDialog.setStatus(LoadingLayout.LoadingState.Hidden)
                    },
                    { error ->
                        loadingDialog.showError(
                            ApiError(error).errorType.messageId,
                            retryListener = { loadAreas() })
                        // The retry listener reruns loadAreas with the current selectedAreaList.
                        Logger.error(Logger.getTag(SelectAreaViewModel::class.java), error.message)
                    })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun setSelectedAreas(list: List<AddressArea>?) {
        // A null list means nothing is preselected.
        selectedAreaList = list ?: listOf()
        loadAreas()
    }

    fun applySelection() {
        // Before any areas arrive this yields an empty list.
        val list = areasData.value?.filter { it.selected.get() } ?: listOf()
        selectedAreaList = list
        selectionResult.value = Event(list)
    }
}
