/*
 * Builds and holds the paged list of transport links for one keyword and reservation type, and
 * turns adapter clicks into selection events. loadTransportLinks stores the inputs and creates a
 * data source factory and its paged LiveData. The status getters read that factory, so they return
 * null until a load has run.
 */
package com.sysazo.travel.ui.transport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.datasource.TransportLinkListDataSourceFactory
import com.sysazo.travel.data.server.mocha.TransportLinkItem
import app.common.Event2
import app.common.UiResult as Resource
import app.repository.TransportApi

class TransportLinkListViewModel(private val transportRepository: TransportApi) :
    ViewModel(),
    TransportLinkAdapter.TransportLinkListener {

    private val compositeDisposable = cm.b_2()

    private val selectedLinkMutable = MutableLiveData<Event2<TransportLinkItem>>()
    val selectedLink: LiveData<Event2<TransportLinkItem>> = selectedLinkMutable

    private var keyword: String? = null
    private var reservationType: ReservationType2? = null

    private var dataSourceFactory: TransportLinkListDataSourceFactory? = null
    lateinit var loadTransportLinkList: LiveData<PagedList<TransportLinkItem>>

    /**
     * Placeholders are off and pages hold 10 items; the initial load hint equals the page size, so
     * the first request also asks for 10 rather than the library's default of three pages.
     */
    private val pagingConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(PAGE_SIZE)
        .setInitialLoadSizeHint(INITIAL_LOAD_SIZE)
        .build()

    /**
     * Returns without touching anything if either input is null, leaving loadTransportLinkList
     * uninitialized; otherwise each call replaces the factory and the LiveData, and observers of
     * the previous instance keep watching it.
     */
    private fun fetchTransportLinkList() {
        val keyword = keyword ?: return
        val type = reservationType ?: return
        val factory = TransportLinkListDataSourceFactory(
            disposable = compositeDisposable,
            transportRepository = transportRepository,
            keyword = keyword,
            typeCode = type.code
        )
        dataSourceFactory = factory
        loadTransportLinkList = LivePagedListBuilder(factory, pagingConfig).build()
    }

    override fun onCleared() {
        super.onCleared()

        compositeDisposable.f()
    }

    /**
     * switchMap follows whichever data source the factory currently publishes, so a new data
     * source replaces the status stream without re-observing.
     */
    fun getInitialLoadStatus(): LiveData<Resource<Boolean>>? {
        return dataSourceFactory?.transportLinkListDataSourceLiveData?.switchMap { it.initialLoadStatus }
    }

    fun getFetchStatus(): LiveData<Resource<Unit>>? {
        return dataSourceFactory?.transportLinkListDataSourceLiveData?.switchMap { it.fetchTransportLinkListStatus }
    }

    fun loadTransportLinks(keyword: String?, reservationType: ReservationType2?) {
        this.keyword = keyword
        this.reservationType = reservationType
        fetchTransportLinkList()
    }

    override fun onTransportLinkClicked(transportLink: TransportLinkItem) {
        // Uses setValue, so clicks must arrive on the main thread.
        selectedLinkMutable.value = Event2(transportLink)
    }

    companion object {
        private const val PAGE_SIZE = 10

        private const val INITIAL_LOAD_SIZE = PAGE_SIZE
    }
}
