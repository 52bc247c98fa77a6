/*
 * Loads interest labels from the repository, turns them into groups of child items, and publishes
 * the result and each choice through read-only LiveData backed by private mutable fields.
 * initialize must run first, because it stores the cache and show-all flags that the fetch and
 * buildGenreItems read. As the adapter's GenreListener, it routes a selected label, or a null
 * label from onBackPressed, to one of four event streams chosen by screenType.
 */
package com.sysazo.travel.ui.genre

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.mocha.SpotData
import app.common.Event2
import app.common.UiResult
import app.genre.InterestLabelGroup
import app.genre.InterestLabelItem
import java.time.LocalDate
import app.repository.InterestLabelRepository
import app.util.Logger

class GenreListViewModel(
    private val interestLabelRepository: InterestLabelRepository
) : ViewModel(), GenreListAdapter.GenreListener {

    /**
     * Must hold the exact name of a GenreNavigation.Destination constant, because valueOf throws
     * IllegalArgumentException for any other non-null value. When it is null, both listener
     * methods return without emitting.
     */
    var screenType: String? = null
    var addressArea: AddressArea? = null
    var location: NTGeoLocation? = null
    var keyword: String? = null
    var date: LocalDate? = null
    var spot: SpotData? = null

    private var useCache = false
    private var showAllOption = false

    private val disposables = cm.b_2()

    private val mutableGroups = MutableLiveData<UiResult<List<InterestLabelGroup>>>()
    val groups: LiveData<UiResult<List<InterestLabelGroup>>>
        get() = mutableGroups

    private val mutableGenreTop = MutableLiveData<Event2<InterestLabel>>()
    val genreTop: LiveData<Event2<InterestLabel>>
        get() = mutableGenreTop

    private val mutableResultMap = MutableLiveData<Event2<InterestLabel?>>()
    val resultMap: LiveData<Event2<InterestLabel?>>
        get() = mutableResultMap

    private val mutableSpotMap = MutableLiveData<Event2<InterestLabel>>()
    val spotMap: LiveData<Event2<InterestLabel>>
        get() = mutableSpotMap

    private val mutableBack = MutableLiveData<Event2<InterestLabel?>>()
    val back: LiveData<Event2<InterestLabel?>>
        get() = mutableBack

    /**
     * Example with showAllOption true and labels A (children a1, a2) and B (no children). The
     * result is the all-option group, then A's group holding A titled by getAreaTitle(A.name) plus
     * a1 and a2 titled by their own names, then B's group holding only B. isFirst is false for A
     * here, and would be true with showAllOption false. An empty list yields no groups, or only
     * the all-option group.
     */
    private fun buildGenreItems(labelList: List<InterestLabel>): List<InterestLabelGroup> {
        val items = mutableListOf<InterestLabelGroup>()
        var isFirst = true

        if (showAllOption) {
            items.add(
                InterestLabelGroup(
                    interestLabelRepository.getUnspecifiedLabel(),
                    null,
                    null,
                    true,
                    true
                )
            )
            isFirst = false
        }

        for (label in labelList) {
            val children = mutableListOf<InterestLabelItem>()
            children.add(
                InterestLabelItem(
                    label,
                    interestLabelRepository.getAreaTitle(label.name)
                )
            )
            label.children?.let {
                for (child in it) {
                    children.add(InterestLabelItem(child, child.name))
                }
            }
            items.add(InterestLabelGroup(label.name, children, label.id, isFirst, false))

            isFirst = false
        }
        return items
    }


    override fun onLabelSelected(interestLabel: InterestLabel) {
        val destination = GenreNavigation.Destination.valueOf(screenType ?: return)
        // Exactly one stream receives the label, and destinations other than the four listed emit
        // nothing.
        when (destination) {
            GenreNavigation.Destination.GENRE_TOP -> {
                mutableGenreTop.value = Event2(interestLabel)
            }
            GenreNavigation.Destination.GENRE_RESULT_MAP -> {
                mutableResultMap.value = Event2(interestLabel)
            }
            GenreNavigation.Destination.SPOT_SEARCH_MAP -> {
                mutableSpotMap.value = Event2(interestLabel)
            }
            GenreNavigation.Destination.BACK -> {
                mutableBack.value = Event2(interestLabel)
            }
            else -> return
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun loadGenres() {
        // Each call registers another chain with disposables, and earlier ones are not removed
        // here.
        disposables.b(
            interestLabelRepository
                .fetchInterestLabels(null, useCache)
                .m(bm.a_2.a())
                .r({
                    // Assigning MutableLiveData.value throws off the main thread, so this callback
                    // must be delivered there.
                    mutableGroups.value = UiResult.Success(buildGenreItems(it))
                }, {
                    // A failure is logged and becomes an Error carrying ApiError's message id, so
                    // groups then holds no list.
                    val messageId = ApiError(it).errorType.messageId
                    mutableGroups.value = UiResult.Error(messageId)
                    Logger.error(Logger.getTag(GenreListViewModel::class.java), it.message)
                })
        )
    }

    // Emits an empty selection for the current destination.
    override fun onBackPressed() {
        val type = screenType ?: return
        // Something is emitted only with showAllOption true and a BACK or GENRE_RESULT_MAP
        // destination. Every other combination returns without emitting.
        val liveData = if (showAllOption && GenreNavigation.Destination.valueOf(type) == GenreNavigation.Destination.BACK) {
            mutableBack
        } else if (showAllOption && GenreNavigation.Destination.valueOf(type) == GenreNavigation.Destination.GENRE_RESULT_MAP) {
            mutableResultMap
        } else {
            return
        }
        liveData.value = Event2(null)
    }

    fun initialize(useCache: Boolean, showAllOption: Boolean) {
        // Both flags are stored before loadGenres so the fetch and buildGenreItems see this call's
        // values.
        this.useCache = useCache
        this.showAllOption = showAllOption
        loadGenres()
    }
}
