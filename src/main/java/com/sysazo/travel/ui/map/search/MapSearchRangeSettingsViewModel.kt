/*
 * Backs the search-area dialog. On creation it fetches the area list, flattens it into adapter
 * rows and exposes the result as a UiResult. Banner taps become an AddressArea emitted once
 * through selectedArea. Reset and search requests are passed on as Event2 signals, and location
 * requests go to the permission helper. oneShotLocationPermissionUtils must be assigned before
 * requestLocation is called, or the lateinit access throws.
 */
package com.sysazo.travel.ui.map.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import address.area.AddressAreaItem
import address.area.AreaGroupAdapter
import address.area.FeatureArea
import app.common.Event2
import com.sysazo.travel.ui.util.OneShotLocationPermissionUtils
import app.common.UiResult
import app.repository.AddressApi
import io.reactivex.schedulers.Schedulers
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.contents.AddressArea
import io.reactivex.disposables.CompositeDisposable
import app.util.Logger

/**
 * 検索範囲設定ダイアログのViewModel
 */
internal class MapSearchRangeSettingsViewModel(private val addressRepository: AddressApi) : ViewModel(), AreaGroupAdapter.GroupClickListener {

    /**
     * Holds the fetch subscriptions so that onCleared can dispose of them when the ViewModel is
     * cleared.
     */
    private val disposables = CompositeDisposable()

    private val mutableAreas = MutableLiveData<UiResult<List<AddressAreaItem>>>()
    val areas: LiveData<UiResult<List<AddressAreaItem>>> = mutableAreas

    private val mutableSearchRequested = MutableLiveData<Event2<Unit>>()
    val searchRequested: LiveData<Event2<Unit>> = mutableSearchRequested

    private val mutableReset = MutableLiveData<Event2<Unit>>()
    val reset: LiveData<Event2<Unit>> = mutableReset

    private val mutableSelectedArea = MutableLiveData<Event2<AddressArea>>()
    val selectedArea: LiveData<Event2<AddressArea>> = mutableSelectedArea

    lateinit var oneShotLocationPermissionUtils: OneShotLocationPermissionUtils

    /**
     * Loading starts here, so areas begins updating as soon as the ViewModel exists.
     * loadAddressAreas can be called again to retry.
     */
    init {
        loadAddressAreas()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * 地域エリア指定でフィーチャーバナーをクリックした際に呼ばれる.
     *
     * @param featureArea クリックされたフィーチャーバナーデータ
     */
    override fun onFeatureClick(featureArea: FeatureArea) {
        // The dotted address string becomes the area code, and the banner's own code becomes its
        // single Address entry.
        val addressArea = AddressArea(
            code = featureArea.addressStr
            , name = featureArea.name
            , text = featureArea.title
            , address = listOf(Address(code = featureArea.code))
        )
        mutableSelectedArea.value = Event2(addressArea)
    }

    /**
     * Flattens two area levels into one list: one group title row for each top-level area,
     * followed by one drill-down row for each of its children.
     */
    private fun buildAreaItems(list: List<AddressArea>): List<AddressAreaItem> {
        val addressAreaItemList = ArrayList<AddressAreaItem>()
        @Suppress("LoopWithTooManyJumpStatements")
        for (target in list) {
            addressAreaItemList.add(
                AddressAreaItem(
                    groupName = target.name
                    , children = null
                    , addressCode = target.code
                    , region = null
                    , imgUrl = null
                    , isGroupTitle = true
                    , isForceOpen = false
                )
            )
            // An area without children produces only its title row.
            val children = target.children ?: continue
            // Each child's drill-down starts with the child itself, followed by its own children.
            // isForceOpen is true only when cnt is 0. For example, a group with children A and B
            // yields a title row, then A (forced open), then B (closed).
            @Suppress("LoopWithTooManyJumpStatements")
            for ((cnt, child) in children.withIndex()) {
                // ドリルダウンのリストを作成
                val feature = ArrayList<FeatureArea>()
                // 浅いドリルダウンの項目を追加(項番[0])
                feature.add(
                    FeatureArea(
                        child.code
                        , child.address?.joinToString(separator = ".") { it.code.orEmpty() }
                        , child.name
                        , addressRepository.fetchAddressCode(child.name)
                    )
                )
                // 深い階層のドリルダウンがない場合は無視
                child.children?.forEachIndexed { _, area ->
                    feature.add(
                        FeatureArea(
                            code = area.code
                            , addressStr = area.address?.joinToString(separator = ".") { it.code.orEmpty() }
                            , name = area.name
                            , title = area.name
                            , text = area.text
                        )
                    )
                }
                // 横スクロールのドリルダウンのリストを作成
                addressAreaItemList.add(
                    AddressAreaItem(
                        groupName = child.name
                        , children = feature
                        , addressCode = child.code
                        , region = child.region
                        , imgUrl = child.imageSmall
                        , isGroupTitle = false
                        , isForceOpen = cnt == 0
                    )
                )
            }
        }
        return addressAreaItemList
    }

    fun loadAddressAreas() {
        disposables.add(addressRepository.fetchAreaList()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // This runs on the calling thread at subscribe time, before the fetch moves to io,
                // so the caller must be on the main thread for setting value.
                mutableAreas.value = UiResult.Idle
            }
            .subscribe({
                // There is no observeOn, so buildAreaItems runs on the io thread and the rows are
                // delivered with postValue.
                mutableAreas.postValue(UiResult.Success(buildAreaItems(it.items)))
            }, { exception ->
                val error = ApiError(exception)
                // A failure becomes an Error carrying the message id of ApiError's error type, and
                // the exception message is logged.
                mutableAreas.postValue(UiResult.Error(error.errorType.messageId))
                Logger.error(Logger.getTag(MapSearchRangeSettingsViewModel::class.java), exception.message)
            }))
    }

    fun requestReset() {
        // Each call emits a new Event2 to observers of reset.
        mutableReset.value = Event2(Unit)
    }

    fun requestLocation() {
        oneShotLocationPermissionUtils.requestPermission()
    }

    fun requestSearch() {
        mutableSearchRequested.value = Event2(Unit)
    }
}
