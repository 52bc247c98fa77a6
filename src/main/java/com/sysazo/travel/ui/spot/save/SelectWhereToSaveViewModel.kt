/*
 * Holds the state of the where-to-save dialog: the spot, the loaded collections and the changes
 * the user makes to them. initialize must run first, because it sets the lateinit spot, records
 * whether the repository reports the spot as visited and calls loadCollections. The fetched list
 * is published through collectionsState. The adapter's callbacks then update the selection flags,
 * the add and remove lists, the saved flag and the one-shot dismiss event that the fragment reads.
 */
package com.sysazo.travel.ui.spot.save

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2 as Event
import app.common.UiResult
import app.repository.CollectionApi
import app.repository.SpotApi
import app.repository.UserSessionApi
import app.util.Logger
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.mocha.SpotData

class SelectWhereToSaveViewModel(
        private val collectionRepository: CollectionApi,
        private val spotRepository: SpotApi,
        private val accountRepository: UserSessionApi
) : ViewModel(),
        SaveDestinationAdapter.OnSaveDestinationListener {

    lateinit var spot: SpotData
    /**
     * Set from the repository in initialize and overwritten by each onCheckedChanged call.
     */
    private var initiallySaved = false

    private val disposables = cm.b_2()

    private val collectionsLiveData = MutableLiveData<UiResult<List<Collection>>>()
    val collectionsState: LiveData<UiResult<List<Collection>>>
        get() = collectionsLiveData

    private val dismissLiveData = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>>
        get() = dismissLiveData

    /**
     * Only collections whose checkbox differs from their isSpotIncluded value end up here, kept up
     * to date by onCollectionSelected.
     */
    private val collectionsToAddList = mutableListOf<Collection>()
    private val collectionsToRemoveList = mutableListOf<Collection>()
    val collectionsToAdd: List<Collection>
        get() = collectionsToAddList
    val collectionsToRemove: List<Collection>
        get() = collectionsToRemoveList

    val isSpotSaved get() = initiallySaved

    /**
     * True when the last checkbox value differs from the repository's current answer. For example,
     * a visited spot whose checkbox was unchecked gives true.
     */
    val hasChanged get() = initiallySaved != spotRepository.isSpotVisited(spot)

    override fun onCheckedChanged(checked: Boolean) {
        initiallySaved = checked
    }

    override fun onCreateClicked() {
        // The fragment reacts to this event by dismissing itself and opening
        // EditCollectionFragment.
        dismissLiveData.value = Event(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    fun loadCollections() {
        // With no trip id, nothing is requested and collectionsState keeps its previous value.
        val tripId = accountRepository.tripId ?: return

        disposables.b(collectionRepository.fetchCollectionList(tripId, spot.spotTypeCode)
                .m(bm.a_2.a())
                // Loading state while the request runs
                .f { collectionsLiveData.value = UiResult.Idle }
                .r({ collections ->
                    val collectionData = arrayListOf<Collection>()
                    // Each collection starts selected only when the server says it already
                    // contains the spot, so an untouched list leaves both change lists empty.
                    collections.forEach { collection ->
                        collection.isSelected = collection.isSpotIncluded
                        // A count of 50 or more marks the collection full: 50 gives true, 49 gives
                        // false.
                        collection.isFull = collection.count >= 50
                        collectionData += collection
                    }
                    collectionsLiveData.value = UiResult.Success(collectionData)
                }, { error ->
                    val apiError = ApiError(error)
                    // The error is wrapped in ApiError and only its message id is published, which
                    // the fragment turns into the error layout.
                    collectionsLiveData.value = UiResult.Error(apiError.errorType.messageId)
                    Logger.error(Logger.getTag(SelectWhereToSaveViewModel::class.java), error.message)
                })
        )
    }

    fun initialize(spot: SpotData) {
        this.spot = spot
        // This must be set before loadCollections, which reads spot.spotTypeCode.
        this.initiallySaved = spotRepository.isSpotVisited(spot)

        loadCollections()
    }

    override fun onCollectionSelected(collection: Collection, checked: Boolean) {
        collection.isSelected = checked
        // For a collection that already contains the spot, unchecking puts it in the remove list
        // and checking it again takes it out. For one that does not, checking adds it to the add
        // list and unchecking removes it.
        when (collection.isSpotIncluded) {
            true -> {
                if (!checked) {
                    collectionsToRemoveList.add(collection)
                } else {
                    collectionsToRemoveList.remove(collection)
                }
            }
            false -> {
                if (checked) {
                    collectionsToAddList.add(collection)
                } else {
                    collectionsToAddList.remove(collection)
                }
            }
        }
    }
}
