/*
 * Drives a genre top screen: load() stores a label id and an optional area, and loadLabel then
 * fetches that label, sets the screen title and starts the article and spot searches narrowed by
 * the area. Results, the title and click and navigation events are exposed to the view as
 * LiveData, and the list callbacks from ArticleSpotListListener become Event2-wrapped values.
 * Every Rx subscription is kept in one CompositeDisposable that is cleared in onCleared. Results
 * are observed on the Android main thread, so LiveData.value can be set directly.
 */
package com.sysazo.travel.ui.genre.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Event2
import app.genre.ui.ArticleSpotListListener
import app.repository.ArticleApi as ArticleRepository
import app.repository.EventLogRepository
import app.repository.InterestLabelRepository
import app.repository.SpotRepository
import app.util.Logger
import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.query.spot.SpotSearchQuery
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.PlanArea
import com.sysazo.travel.data.server.mocha.SpotData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class GenreTopViewModel(
    private val interestLabelRepository: InterestLabelRepository,
    private val articleRepository: ArticleRepository,
    private val spotRepository: SpotRepository,
    private val eventLogRepository: EventLogRepository,
) : ViewModel(), ArticleSpotListListener {

    /**
     * Collects the label, article and spot subscriptions so that onCleared can cancel any that are
     * still pending, all at once.
     */
    private val disposables = CompositeDisposable()

    private val _spots = MutableLiveData<List<SpotData>>()
    val spots: LiveData<List<SpotData>> = _spots

    private val _articles = MutableLiveData<List<Article>>()
    val articles: LiveData<List<Article>> = _articles

    private val _labelTitle = MutableLiveData<String>()
    val labelTitle: LiveData<String> = _labelTitle

    private val _articleClick = MutableLiveData<Event2<String>>()
    val articleClick: LiveData<Event2<String>> = _articleClick

    private val _spotClick = MutableLiveData<Event2<String>>()
    val spotClick: LiveData<Event2<String>> = _spotClick

    private val _reloadEvent = MutableLiveData<Event2<Unit>>()
    val reloadEvent: LiveData<Event2<Unit>> = _reloadEvent

    private val _backEvent = MutableLiveData<Event2<Unit>>()
    val backEvent: LiveData<Event2<Unit>> = _backEvent

    /**
     * Assigned only in load; reading labelId or calling loadLabel before load throws
     * UninitializedPropertyAccessException, so load must run first.
     */
    private lateinit var _labelId: String
    /**
     * A null area means neither search is filtered by area, and the title gets no prefix.
     */
    private var narrowedArea: AddressArea? = null
    private var narrowedAreaNote: String? = null

    val labelId: String
        get() = _labelId

    val area: AddressArea?
        get() = narrowedArea

    val areaNote: String?
        get() = narrowedAreaNote

    /**
     * Only the first label returned is used, so an empty list leaves the title, articles and spots
     * unset. A failure is only logged, which also leaves them unset.
     */
    private fun loadLabel() {
        disposables.add(
            interestLabelRepository.fetchInterestLabels(_labelId, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { labels ->
                        labels.firstOrNull()?.let { label ->
                            // Prefix the label name with the area name when one is set
                            _labelTitle.value = if (area?.name?.isNotEmpty() == true) {
                                "${area?.name} ${label.name}"
                            } else {
                                // With area name "Kyoto" and label "Cafes" the title is "Kyoto
                                // Cafes". With a null or empty area name it is just "Cafes".
                                label.name
                            }
                            // Both searches wait for the label because their queries are built
                            // from it. They then run side by side, and each updates its own
                            // LiveData when it finishes.
                            fetchArticles(label)
                            fetchSpots(label)
                        }
                    }, { t ->
                        Logger.error(Logger.getTag(GenreTopViewModel::class.java), t.message)
                    }
                )
        )
    }

    /**
     * Filters by the area's address codes, if an area is set, and then by the label's category
     * codes or its tag. A label with neither is searched by area and limit alone.
     */
    private fun fetchSpots(label: InterestLabel) {
        val query = SpotSearchQuery()
        narrowedArea?.let { area ->
            query.addressCodeList.addAll(area.address!!.map { address -> address.code })
        }
        // Category codes take precedence; the tag is used only when categoryCodes is null or
        // empty.
        if (!label.categoryCodes.isNullOrEmpty()) {
            query.categoryCodesString = label.categoryCodes
        } else if (!label.tag.isNullOrEmpty()) {
            query.includeTagsString = label.tag
        }
        // The limit is passed as the string "20", which caps each result list.
        query.limit = SEARCH_LIMIT
        disposables.add(
            spotRepository.searchSpots(query).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { list ->
                    _spots.value = list
                },
                { t ->
                    _spots.value = emptyList()
                    Logger.error(Logger.getTag(GenreTopViewModel::class.java), t.message)
                })
        )
    }

    /**
     * Filters by the label object itself and, when an area is set, by a PlanArea built from that
     * area.
     */
    private fun fetchArticles(label: InterestLabel) {
        val query = ArticleSearchQuery()
        query.interestLabelList.add(label)
        narrowedArea?.let { area ->
            query.areaList.add(PlanArea().apply {
                // The PlanArea id is taken from the AddressArea code, so the article and spot
                // searches are narrowed by the same area.
                this.id = area.code
                this.name = area.name
            })
        }
        query.limit = SEARCH_LIMIT
        disposables.add(articleRepository.searchArticles(query).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    _articles.value = list
                },
                { t ->
                    _articles.value = emptyList()
                    Logger.error(Logger.getTag(GenreTopViewModel::class.java), t.message)
                }
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Replaces any earlier area and note before reloading. areaNote is only stored here for its
     * getter and is not used by either search.
     */
    fun load(labelId: String, area: AddressArea?, areaNote: String?) {
        _labelId = labelId
        narrowedArea = area
        narrowedAreaNote = areaNote
        loadLabel()
    }

    override fun onReloadClick() {
        // Only emits the event; nothing here refetches, so the reload is left to whoever observes
        // reloadEvent.
        _reloadEvent.value = Event2(Unit)
    }

    override fun onSpotClick(spot: SpotData) {
        // A spot without a code is ignored: it produces no navigation event and no log call.
        spot.code?.let {
            _spotClick.value = Event2(it)
            eventLogRepository.sendErrorEvent(spot.code)
        }
    }

    override fun onArticleClick(article: Article) {
        // An article without an id is likewise ignored, with no event and no log call.
        article.id?.let {
            _articleClick.value = Event2(it)
            eventLogRepository.sendErrorEvent(article.id)
        }
    }

    override fun onBackClick() {
        _backEvent.value = Event2(Unit)
    }

    companion object {
        private const val SEARCH_LIMIT = "20"
    }
}
