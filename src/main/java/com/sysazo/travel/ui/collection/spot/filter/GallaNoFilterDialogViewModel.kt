/*
 * Holds the dialog's filter state: the check-in flag, the sort viewId, the last location, the
 * category pairs and the selected codes. loadSpots derives the category pairs from a GallaNo list,
 * mapping each name to one code string. The adapter then toggles or clears selections by name, and
 * those names are translated to codes here. Each toggle of a known name, and each clear, posts a
 * new Event2 on filterChanged so the fragment can refresh the rows.
 */
package com.sysazo.travel.ui.collection.spot.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.data.server.contents.collection.GallaNo

/**
 * コレクションで使用するフィルタViewModel
 */
class GallaNoFilterDialogViewModel : ViewModel(), CategoryFilterAdapter.CategorySelectionListener {

    /** マイコレクションかどうか */
    var myCollection: Boolean = false
    /** チェックイン済みのスポットを表示しない */
    val notShowedCheckIn = MutableLiveData<Boolean>()
    /** 現在地 */
    var location: NTGeoLocation? = null

    /** 選択しているソートタイプ */
    val sortTypeCode = MutableLiveData<Int>()
    /** カテゴリ名とカテゴリコードの一覧 */
    val categoryPairs: MutableList<Pair<String, String>> = mutableListOf()
    /** 選択中カテゴリコード一覧 */
    val filteredCategoryCodes: MutableList<String> = mutableListOf()

    /** フィルターの変更時に通知されます */
    private val _filterChanged = MutableLiveData<Event2<Unit>>()
    /**
     * Exposed read-only so that only this class posts events.
     */
    val filterChanged: LiveData<Event2<Unit>>
        get() = _filterChanged

    /**
     * スポットリストからカテゴリコードをセットにします
     */
    fun loadSpots(spotList: List<GallaNo>) {
        categoryPairs.clear()
        collectCategories(spotList)
    }

    /**
     * Skips entries with a null or empty name or code. When a name is already present, the new
     * code is appended to that pair's code after a "." and the pair is replaced at the same index,
     * which keeps first-seen order. Example: ("A","1"), ("B","2"), ("A","3") give [("A","1.3"),
     * ("B","2")]. A repeated code for the same name is appended again.
     */
    private fun collectCategories(list: List<GallaNo>) {
        list.forEach { spot: GallaNo ->
            // カテゴリー名とカテゴリーコードが取得できる場合のみ
            if (!spot.categoryName.isNullOrEmpty() && !spot.categoryCode.isNullOrEmpty()) {
                categoryPairs.forEachIndexed { index, pair ->
                    // 同じカテゴリーの場合を取得
                    if (spot.categoryName == pair.first) {
                        val categoryCode = pair.second + "." + spot.categoryCode
                        // 同じカテゴリーがある場合はカテゴリーを削除して配列に代入
                        categoryPairs.removeAt(index)
                        categoryPairs.add(index, Pair(pair.first, categoryCode))
                        // Returns from the outer forEach lambda, which moves on to the next entry
                        // and skips the add below.
                        return@forEach
                    }
                }
                // 同じカテゴリーがない場合追加
                categoryPairs.add(Pair(spot.categoryName!!, spot.categoryCode!!))
            }
        }
    }

    /** 選択中カテゴリ名一覧 */
    fun getFilteredCategoryNames(): List<String> {
        val categoryNames = mutableListOf<String>()
        filteredCategoryCodes.forEach {
            // A code matches only when it equals a pair's whole joined code string, and codes with
            // no match are dropped.
            val pair = categoryPairs.firstOrNull { pair -> pair.second == it } ?: return@forEach
            categoryNames.add(pair.first)
        }
        return categoryNames
    }

    /**
     * フィルタをTOGGLEした時
     */
    override fun onCategoryToggled(categoryName: String) {
        // A name that is not in categoryPairs changes nothing and posts no event.
        categoryPairs.firstOrNull { it.first == categoryName }?.let {
            val categoryCode = it.second
            if (!filteredCategoryCodes.contains(categoryCode)) {
                filteredCategoryCodes.add(categoryCode)
            } else {
                // removeAll drops every copy of the code.
                filteredCategoryCodes.removeAll { it == categoryCode }
            }
            _filterChanged.value = Event2(Unit)
        }
    }

    /**
     * フィルターを全解除したとき
     */
    override fun onFilterCleared() {
        // Posts even when the list was already empty, so a rebind still happens.
        filteredCategoryCodes.clear()
        _filterChanged.value = Event2(Unit)
    }
}
