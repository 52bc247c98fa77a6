/*
 * Backs a paged, keyword-driven list screen. Each search builds a fresh data source factory and a
 * LivePagedListBuilder pipeline, and exposes the result through loadValroZoList and the two status
 * properties that read from the current factory. Item selection becomes an Event2 on
 * valroZoLiveData, while favorites go to the ValroZoContract delegate and user-action logs go to
 * the PlanMapContract delegate. Run search before reading loadValroZoList, because that property
 * is lateinit and only startSearch assigns it.
 */
package com.sysazo.travel.ui.valrozo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import disposables.b_2
import app.collection.ValroZoContract
import app.collection.PlanMapContract
import app.common.Event2
import app.common.UiResult
import app.valrozo.ValroZoListener
import app.repository.EventSender
import app.repository.ValroZoApi
import app.util.ItemBase
import com.sysazo.travel.data.datasource.ValroZoListDataSourceFactory
import com.sysazo.travel.data.query.valrozo.ValroZoSearchQuery
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo

class ValroZoListViewModel(
    private val valroZoRepository: ValroZoApi,
    private val eventLogRepository: EventSender,
    private val favoriteValroZoDelegate: ValroZoContract,
    private val dalroRelUserActionLogDelegate: PlanMapContract

) : ViewModel(), ValroZoListener, ValroZoContract by favoriteValroZoDelegate {

    companion object {
        /**
         * Serves as both the page size and the initial load hint, so the first load asks for 10
         * items instead of the library's default of three pages.
         */
        private const val PAGE_SIZE = 10
    }

    private val disposables = b_2()

    private val mutableValroZoLiveData = MutableLiveData<Event2<ValroZo>>()
    val valroZoLiveData: LiveData<Event2<ValroZo>> = mutableValroZoLiveData

    /**
     * Reading this before the first search with a non-null keyword throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadValroZoList: LiveData<PagedList<ValroZo>>

    private var dataSourceFactory: ValroZoListDataSourceFactory? = null

    val fetchStatusLiveData: LiveData<UiResult<Unit>>?
        get() = dataSourceFactory?.valroZoListDataSourceLiveData?.switchMap {
            it.fetchValroZoListStatus
        }

    val initialLoadStatusLiveData: LiveData<UiResult<Boolean>>?
        get() = dataSourceFactory?.valroZoListDataSourceLiveData?.switchMap {
            it.initialLoadStatus
        }


    // ドメインロジック

    fun logUserAction(logType: ItemBase) {
        dalroRelUserActionLogDelegate.logUserAction(logType)
    }

    fun clearDalroRelLog() {
        dalroRelUserActionLogDelegate.clearLogs()
    }

    fun search(keyword: String?) {
        // A null keyword leaves the current factory and paged list untouched.
        keyword ?: return
        startSearch(keyword)
    }

    private fun startSearch(keyword: String) {
        val query = ValroZoSearchQuery()
        query.keyword = keyword

        // Each search replaces the factory, so observers must re-read loadValroZoList and the
        // status properties. LiveData obtained earlier stay bound to the previous query.
        dataSourceFactory = ValroZoListDataSourceFactory(disposables, valroZoRepository, query)
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .setPageSize(PAGE_SIZE)
            .build()
        // The elvis only satisfies the nullable type, since the factory was assigned just above.
        loadValroZoList = LivePagedListBuilder(dataSourceFactory ?: return, config).build()
    }

    fun logValroZoView(id: String) {
        eventLogRepository.sendErrorEvent(id)
    }

    var valroZo: ValroZo? = null


    // ValroZoListener

    override fun onValroZoSelected(valroZo: ValroZo) {
        mutableValroZoLiveData.value = Event2(valroZo)
    }

    override fun onValroZoChanged(valroZo: ValroZo) {
        favoriteValroZoDelegate.onValroZoChanged(valroZo)
    }
}
