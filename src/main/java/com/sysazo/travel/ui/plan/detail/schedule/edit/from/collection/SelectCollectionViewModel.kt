/*
 * Fetches the collection list for the current session and reports which collection the user taps.
 * The first load starts from init, and callers can run loadCollections again to reload. Load
 * outcomes reach observers through collectionsLiveData as Success, Error or Idle. A tapped
 * collection is published through selectedCollectionLiveData wrapped in Event2.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.collection.Collection
import app.common.Event2
import app.common.UiResult
import app.repository.CollectionApi
import app.repository.UserSessionApi
import app.util.Logger

/**
 * 行きたいリストへ紐づくコレクションを選択する時に使用するViewModel
 */
class SelectCollectionViewModel(
    private val collectionRepository: CollectionApi,
    private val accountRepository: UserSessionApi
) : ViewModel(), CollectionAdapter.OnCollectionClickListener {

    private val disposables = cm.b_2()

    private val _collections = MutableLiveData<UiResult<List<Collection>>>()
    val collectionsLiveData: LiveData<UiResult<List<Collection>>>
        get() = _collections

    private val _selectedCollection = MutableLiveData<Event2<Collection>>()
    val selectedCollectionLiveData: LiveData<Event2<Collection>>
        get() = _selectedCollection

    init {
        loadCollections()
    }

    /**
     * 本クラスが破棄された際に呼び出されます。
     */
    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    /**
     * コレクションの一覧を読み込みます。
     */
    fun loadCollections() {
        // The value from getTripId is the key that the collection list request uses.
        val session = accountRepository.getTripId()
        // A null or empty id stops the load before any request is made. It reports the generic
        // server error message, so observers still receive a result.
        if (session.isNullOrEmpty()) {
            _collections.value = UiResult.Error(R.string.cmn_server_error_message)
            return
        }
        disposables.b(collectionRepository.fetchCollectionList(session, null)
            .m(bm.a_2.a())
            .f { _collections.value = UiResult.Idle }
            .r({ collections ->
                _collections.value = UiResult.Success(collections)
            }, {
                // Failures are mapped through ApiError to the message resource id for their error
                // type and are also logged with this class's tag.
                val messageId = ApiError(it).errorType.messageId
                _collections.value = UiResult.Error(messageId)
                Logger.error(
                    Logger.getTag(SelectCollectionViewModel::class.java),
                    it.message
                )
            }))
    }

    /**
     * コレクションが選択された時に呼び出されます。
     * 選択された情報を通知するために使用します。
     *
     * @param collection 選択されたコレクション
     */
    override fun onCollectionClick(collection: Collection) {
        // Each click wraps the collection in a new Event2, so tapping the same collection twice
        // still publishes a new value.
        _selectedCollection.value = Event2(collection)
    }
}
