/*
 * Holds the fixed radius choices and turns each distance picked in the adapter into a one-shot
 * Event2 that observers read through selection.
 */
package com.sysazo.travel.ui.map.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2

/**
 * 半径の検索範囲を変更するダイアログのViewModel
 */
internal class MapSearchDistanceSettingsViewModel : ViewModel(), DistanceSettingsAdapter.OnDistanceSelectedListener {

    private val mutableSelection = MutableLiveData<Event2<Int>>()
    val selection: LiveData<Event2<Int>> = mutableSelection

    override fun onDistanceSelected(distance: Int) {
        // Uses value, so it must be called on the main thread, and each call posts a new Event2
        // even for the same distance.
        mutableSelection.value = Event2(distance)
    }

    /**
     * 半径選択の際の選択肢候補
     */
    companion object {
        private val DISTANCES = listOf(500, 1_000, 2_000, 5_000, 10_000, 20_000, 50_000)

        fun getDistances(): List<Int> {
            return DISTANCES
        }
    }
}
