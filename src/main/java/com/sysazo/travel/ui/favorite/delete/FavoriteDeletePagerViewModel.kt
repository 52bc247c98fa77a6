/*
 * Holds the saved spots, articles and model plans chosen on a delete screen and sends delete
 * requests for them to the repositories under tripId. The three selection lists feed
 * deleteEnabled. deleteSelected picks one non-empty list and routes it to a private helper, which
 * reports its outcome in that kind's status LiveData as Success or as Error carrying a message id.
 * tripId must be set before deleteSelected runs, because it is lateinit and every helper reads it.
 */
package com.sysazo.travel.ui.favorite.delete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import app.common.Event2
import app.common.UiResult
import app.repository.ArticleApi
import app.repository.ValroZoApi
import app.repository.SpotApi
import app.util.Logger
import com.sysazo.travel.constants.ContentKind
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.entity.saved.SavedValroZo
import com.sysazo.travel.data.entity.saved.SavedSpot
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Article

class FavoriteDeletePagerViewModel(
    private val spotRepository: SpotApi,
    private val articleRepository: ArticleApi,
    private val valroZoRepository: ValroZoApi
) : ViewModel() {

    private val compositeDisposable = b_2()

    private val spotDeleteStatus = MutableLiveData<UiResult<Unit>>()
    val spotDeleteStatusLiveData: LiveData<UiResult<Unit>> = spotDeleteStatus

    private val articleDeleteStatus = MutableLiveData<UiResult<Unit>>()
    val articleDeleteStatusLiveData: LiveData<UiResult<Unit>> = articleDeleteStatus

    private val valroZoDeleteStatus = MutableLiveData<UiResult<Unit>>()
    val valroZoDeleteStatusLiveData: LiveData<UiResult<Unit>> = valroZoDeleteStatus

    private val clearSelectionEvent = MutableLiveData<Event2<Unit>>()
    val clearSelectionEventLiveData: LiveData<Event2<Unit>> = clearSelectionEvent

    var mode: ContentKind = ContentKind.SPOT
    var multiSelectEnabled: Boolean = true

    val savedSpots: MutableLiveData<List<SavedSpot>> = MutableLiveData()

    val articles: MutableLiveData<List<Article>> = MutableLiveData()

    val modelPlans: MutableLiveData<List<SavedValroZo>> = MutableLiveData()

    /**
     * Reflects only the source that changed last. For example, setting articles to a non-empty
     * list yields true even if savedSpots was emptied just before, and then setting modelPlans to
     * an empty list yields false whatever the other two lists hold.
     */
    private val deleteEnabled = MediatorLiveData<Boolean>().apply {
        addSource(savedSpots) {
            value = !it.isNullOrEmpty()
        }
        addSource(articles) {
            value = !it.isNullOrEmpty()
        }
        addSource(modelPlans) {
            value = !it.isNullOrEmpty()
        }
    }

    /**
     * Must be assigned before any delete; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tripId: String

    fun requestClearSelection() {
        clearSelectionEvent.value = Event2(Unit)
    }

    fun getDeleteEnabled(): MediatorLiveData<Boolean> = deleteEnabled

    private fun deleteSpots(spots: List<SavedSpot>, type: SpotDataType) {
        // Takes the id field that matches type, and mapNotNull drops spots whose field is null. A
        // type outside the three listed returns from deleteSpots itself, so no request is sent.
        val ids = spots.mapNotNull {
            when (type) {
                SpotDataType.SPOT -> it.code
                SpotDataType.NODE -> it.nodeId
                SpotDataType.ADDRESS -> it.addressCode
                else -> return
            }
        }.takeIf { it.isNotEmpty() } ?: return
        // Each deleteSpots call reports its own result, so a single deleteSelected call can set
        // spotDeleteStatus up to three times, once for each spot type that is present.
        compositeDisposable.b(
            spotRepository.saveSpotSelection(tripId, ids, type)
                .m(a_2.a())
                .r(
                    { spotDeleteStatus.value = UiResult.Success(Unit) },
                    {
                        // ApiError turns the throwable into an error type, and that type's message
                        // id goes to observers.
                        spotDeleteStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                        Logger.error(Logger.tag(FavoriteDeletePagerViewModel::class.java), it.message)
                    }
                )
        )
    }

    private fun deleteArticles() {
        // Articles with a null id are skipped; if none remain, no request is made and
        // articleDeleteStatus is not touched.
        articles.value?.mapNotNull { it.id }
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                compositeDisposable.b(
                    articleRepository.deleteSavedArticles(tripId, it)
                        .m(a_2.a())
                        .r(
                            { articleDeleteStatus.value = UiResult.Success(Unit) },
                            {
                                articleDeleteStatus.value = UiResult.Error(ApiError(it).errorType.messageId)
                                Logger.error(Logger.tag(FavoriteDeletePagerViewModel::class.java), it.message)
                            }
                        )
                )
            }
    }

    private fun deleteModelPlans() {
        // Uses map rather than mapNotNull, so every plan's id is passed on, and a failure here
        // sets the status without logging.
        modelPlans.value?.map { it.id }?.takeIf { it.isNotEmpty() }?.let {
            compositeDisposable.b(
                valroZoRepository.updatePlanSpots(tripId, it)
                    .m(a_2.a())
                    .r(
                        { valroZoDeleteStatus.value = UiResult.Success(Unit) },
                        { valroZoDeleteStatus.value = UiResult.Error(ApiError(it).errorType.messageId) }
                    )
            )
        }
    }

    // Only one content kind is deleted per call: spots first, then articles, then model plans.
    fun deleteSelected() {
        when {
            !savedSpots.value.isNullOrEmpty() -> {
                savedSpots.value?.let {
                    // Splits spots by their stored type value so each group goes out with the
                    // matching SpotDataType. A spot whose type matches none of the three is never
                    // sent.
                    deleteSpots(it.filter { it.type == SpotDataType.SPOT.value }, SpotDataType.SPOT)
                    deleteSpots(it.filter { it.type == SpotDataType.NODE.value }, SpotDataType.NODE)
                    deleteSpots(it.filter { it.type == SpotDataType.ADDRESS.value }, SpotDataType.ADDRESS)
                }
            }
            // Reached only when no spots are selected, so articles and model plans are never
            // deleted in the same call as spots.
            !articles.value.isNullOrEmpty() -> {
                deleteArticles()
            }
            !modelPlans.value.isNullOrEmpty() -> {
                deleteModelPlans()
            }
        }
    }
}
