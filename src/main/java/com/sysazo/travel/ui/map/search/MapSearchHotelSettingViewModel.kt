/*
 * Keeps the price range and checked labels that the hotel search dialog edits, and loads the full
 * label catalogue from the repository. setInitialSettings seeds cost and the checked labels and
 * starts the catalogue fetch, so it is meant to run first. After that, selectCost, toggleLabel and
 * setLabelChecked change the shared LiveData in place, and observers see each change.
 */
package com.sysazo.travel.ui.map.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sysazo.travel.data.server.mocha.HotelLabel
import com.sysazo.travel.data.server.mocha.HotelLabelItem
import kotlinx.coroutines.launch
import app.repository.SpotRepository
import searchui.PriceRange

/**
 * ホテル検索の際に指定する、価格情報とホテルタグ情報を扱うViewModel
 */
class MapSearchHotelSettingViewModel(private val spotRepository: SpotRepository) : ViewModel() {

    private val mutableCost = MutableLiveData(PriceRange.NONE)
    val cost: LiveData<PriceRange> = mutableCost

    private val mutableLabelItems = MutableLiveData<MutableList<HotelLabelItem>>(ArrayList())
    val labelItems: LiveData<MutableList<HotelLabelItem>> = mutableLabelItems

    private val mutableHotelLabels = MutableLiveData<List<HotelLabel>>()
    val hotelLabels: LiveData<List<HotelLabel>> = mutableHotelLabels

    fun setInitialSettings(labels: List<HotelLabelItem>, cost: PriceRange) {
        mutableCost.value = cost
        mutableLabelItems.value = labels.toMutableList()

        // A failed fetch is swallowed by runCatching, which leaves hotelLabels unset. postValue
        // lets the result be delivered from any thread.
        viewModelScope.launch {
            runCatching {
                spotRepository.getHotelLabels()
            }.onSuccess {
                mutableHotelLabels.postValue(it)
            }
        }
    }

    fun selectCost(costItem: PriceRange) {
        mutableCost.value = costItem
    }

    fun toggleLabel(labelItem: HotelLabelItem) {
        val newLabels = mutableLabelItems.value ?: return
        // Whether to add or remove is decided by key. The same list instance is changed and then
        // reassigned so that observers are notified.
        if (newLabels.any { it.key == labelItem.key }) {
            newLabels.remove(labelItem)
        } else {
            newLabels.add(labelItem)
        }
        mutableLabelItems.value = newLabels
    }

    fun setLabelChecked(label: HotelLabel, checked: Boolean) {
        // Only entries whose label text matches are copied with showFull set to the new state. If
        // no catalogue has loaded yet, the list becomes empty.
        mutableHotelLabels.value = mutableHotelLabels.value?.map {
            if (it.label == label.label) {
                it.copy(showFull = checked)
            } else {
                it
            }
        } ?: emptyList()
    }

}
