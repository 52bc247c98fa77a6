/*
 * Holds a searchable, paged list of transport stops and turns adapter clicks into selection
 * events. Callers set keyword and call setReservationType, then call refresh to build a new data
 * source factory and transportNodeList. The status getters read that factory and return null until
 * a build has succeeded.
 */
package com.sysazo.travel.ui.transport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.constants.SortCriterion
import com.sysazo.travel.constants.StopType
import com.sysazo.travel.data.datasource.TransportNodeListDataSourceFactory
import com.sysazo.travel.data.server.mocha.TransportLinkItem
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import app.common.Event2
import app.common.UiResult as Resource
import app.repository.TransportApi
import transport.list.TransportNodeHandler

class TransportNodeListViewModel(private val transportRepository: TransportApi) :
    ViewModel(),
    TransportNodeHandler {

    private val compositeDisposable = cm.b_2()

    private val selectedNodeMutable = MutableLiveData<Event2<TransportNodeItem>>()
    val selectedNode: LiveData<Event2<TransportNodeItem>> = selectedNodeMutable

    /**
     * Public and read by fetchTransportNodeList; setting it alone loads nothing until refresh is
     * called.
     */
    var keyword: String? = null
    private var reservationType: ReservationType2? = null

    var transportType: SortCriterion? = null
    var selectedLink: TransportLinkItem? = null

    private var dataSourceFactory: TransportNodeListDataSourceFactory? = null
    /**
     * Null until the first successful fetch; a later fetch replaces it with a new LiveData, and
     * observers of the old one are not moved over.
     */
    var transportNodeList: LiveData<PagedList<TransportNodeItem>>? = null
        private set

    private val pagingConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(PAGE_SIZE)
        .setInitialLoadSizeHint(INITIAL_LOAD_SIZE)
        .build()

    private fun fetchTransportNodeList() {
        val keyword = keyword ?: return
        // An empty keyword stops here just as a null one does, so refreshing after the text is
        // cleared keeps the previous list and factory.
        if (keyword.isEmpty()) return
        val reservationType = reservationType ?: return
        // Only TRAIN maps to train stops; every other reservation type searches bus stops.
        val type = when (reservationType) {
            ReservationType2.TRAIN -> StopType.TRAIN
            else -> StopType.BUS
        }
        val factory = TransportNodeListDataSourceFactory(
            disposable = compositeDisposable,
            transportRepository = transportRepository,
            keyword = keyword,
            type = type.key
        )
        dataSourceFactory = factory
        transportNodeList = LivePagedListBuilder(factory, pagingConfig).build()
    }

    override fun onCleared() {
        super.onCleared()

        compositeDisposable.f()
    }

    /**
     * Reflects the data source the factory currently publishes via switchMap; call it after
     * refresh has built a factory.
     */
    fun getInitialLoadStatus(): LiveData<Resource<Boolean>>? {
        return dataSourceFactory?.transportNodeListDataSourceLiveData?.switchMap { it.initialLoadStatus }
    }

    fun getFetchStatus(): LiveData<Resource<Unit>>? {
        return dataSourceFactory?.transportNodeListDataSourceLiveData?.switchMap { it.fetchTransportNodeListStatus }
    }

    fun refresh() {
        fetchTransportNodeList()
    }

    fun setReservationType(reservationType: ReservationType2?) {
        this.reservationType = reservationType
    }

    override fun onTransportNodeClick(transportNode: TransportNodeItem) {
        // Set with setValue, so this handler must be called on the main thread.
        selectedNodeMutable.value = Event2(transportNode)
    }

    companion object {
        private const val PAGE_SIZE = 10

        private const val INITIAL_LOAD_SIZE = PAGE_SIZE
    }
}
