/*
 * Backs an article detail screen. openArticle loads one article and, once it arrives, stores it
 * and starts two follow-up loads, for related articles and nearby hotels, from the article's
 * common area. Saving articles, adding spots to plans and spot saved states are handed to three
 * injected delegates, whose interfaces this class also implements by delegation. Taps from the
 * content, spot, article and hotel adapters become Event2 values on public LiveData, and several
 * actions also send an event log. Many actions read the stored article and do nothing until
 * openArticle has succeeded.
 */
package com.sysazo.travel.ui.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.PageType
import analytics.SectionType
import app.collection.ArticlePlanContract
import app.collection.ObmeNixContract
import app.collection.SpotAddToPlanContract
import app.collection.UpdatedArticleData
import app.common.Event2
import app.common.UiResult
import app.favorite.list.MynaviHotelAdapter
import app.repository.ArticleApi
import app.repository.EventSender
import app.repository.MynaviHotelApi
import app.repository.UserSessionApi
import app.util.Logger
import bm.a_2
import com.sysazo.travel.R
import com.sysazo.travel.constants.AffiliateReservationType
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.constants.NativeContentType
import com.sysazo.travel.data.local.ArticleKeywordChip
import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.ArticleContent
import com.sysazo.travel.data.server.contents.MynaviHotel
import com.sysazo.travel.data.server.mocha.Affiliate
import com.sysazo.travel.data.server.mocha.SpotData
import disposables.b_2
import java.time.LocalDate

/**
 * Implementing the three delegate interfaces with `by` forwards their members to the injected
 * objects. The same objects are also called directly below.
 */
class ArticleDetailViewModel(
    private val articleRepository: ArticleApi,
    private val hotelRepository: MynaviHotelApi,
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventSender,
    private val favoriteArticleDelegate: ArticlePlanContract,
    private val addSpotToPlanDelegate: SpotAddToPlanContract,
    private val favoriteSpotDelegate: ObmeNixContract
) : ViewModel(), ArticlePlanContract by favoriteArticleDelegate,
    SpotAddToPlanContract by addSpotToPlanDelegate, ObmeNixContract by favoriteSpotDelegate,
    ArticleContentAdapter.ArticleContentListener, RelatedSpotAdapter.OnSpotClickListener,
    RelatedSpotAdapter.SpotActionListener, HorizontalArticleAdapter.ArticleSelectListener,
    MynaviHotelAdapter.MynaviHotelListener {

    var planId: String? = null
    var planDate: LocalDate? = null
    var isAddSpotPendingFlag = false
    var isFullBodyFlag = false
    /**
     * Set by openArticle from its isTtArticle argument.
     */
    var isTtRecommend2 = false
        private set
    var articleId: String? = null
        private set
    var article: Article? = null
        private set
    /**
     * Where the article was opened from. These two fields are stored by openArticle.
     */
    private var transitionFromPage = PageType.OTHER
    private var transitionFromSection = SectionType.OTHER

    /** True for a good vote, false for a bad one, null before any vote. */
    private var interestVote: Boolean? = null

    private val disposables = b_2()

    /**
     * Set to Error at once for an empty ID; otherwise set to Idle, Success or Error by the fetch
     * in openArticle.
     */
    private val articleResultState = MutableLiveData<UiResult<Article>>()
    val articleResult: LiveData<UiResult<Article>> = articleResultState
    private val voteState = MutableLiveData<UiResult<Boolean>>()
    val voteSubmitState: LiveData<UiResult<Boolean>> = voteState
    private val relatedArticlesState = MutableLiveData<List<Article>>()
    val relatedArticles: LiveData<List<Article>> = relatedArticlesState
    private val nearbyHotelsState = MutableLiveData<List<MynaviHotel>>()
    val nearbyHotels: LiveData<List<MynaviHotel>> = nearbyHotelsState

    /**
     * Carries a string resource ID, which loadNearbyHotels sets when its request fails.
     */
    val messageId = MutableLiveData<Event2<Int>>()
    val shareUrl = MutableLiveData<Event2<String>>()
    val openArticleId = MutableLiveData<Event2<String>>()
    val spotCode = MutableLiveData<Event2<String>>()
    val affiliateUrl = MutableLiveData<Event2<String>>()
    /**
     * relatedSpots is filled by setRelatedSpots, while spots below is filled by openSpotMap from
     * the article's own relation spots.
     */
    val relatedSpots = MutableLiveData<Event2<List<SpotData>>>()
    val spots = MutableLiveData<Event2<List<SpotData>>>()
    val readMoreTitle = MutableLiveData<Event2<String>>()
    val mynaviHotelUrl = MutableLiveData<Event2<String>>()
    /**
     * addSpotToPlan always passes a date here, even though the type allows null.
     */
    val planAdded = MutableLiveData<Event2<Pair<String, LocalDate?>>>()
    val keywordSearch = MutableLiveData<Event2<Pair<String, String>>>()
    val loginRequiredState = MutableLiveData<Event2<Unit>>()

    /** Native articles carry their body as text components instead of a web page. */
    val isNativeArticle: Boolean
        get() = article?.textComponents != null

    /**
     * Flattens the nested content lists into one list in order, and is empty for a non-native or
     * unloaded article. For example, [[a, b], [c]] becomes [a, b, c].
     */
    val contentList: List<ArticleContent>
        get() = article?.textComponents?.contents?.flatten().orEmpty()

    /** The flight calendar page of the article's common area, or null without an area. */
    val commonAreaName: String?
        get() = article?.commonArea?.code?.let { hotelRepository.fetchHotelUrl(it, NativeContentType.ARTICLE) }

    val articleText: String?
        get() = article?.text

    /**
     * The comparison with true is needed because interestVote is nullable. With no vote yet, both
     * icons show their normal state.
     */
    val goodIconResId: Int
        get() = if (interestVote == true) R.drawable.tt_ic_good_active else R.drawable.tt_ic_good_normal

    val badIconResId: Int
        get() = if (interestVote == false) R.drawable.tt_ic_bad_active else R.drawable.tt_ic_bad_normal

    fun isNativeArticle2(): Boolean = isNativeArticle

    fun openArticle(
        articleId: String?,
        isTtArticle: Boolean,
        transitionFromPage: PageType,
        transitionFromSection: SectionType
    ) {
        // A null or empty ID fails at once with the generic error and leaves the previous article
        // and articleId in place.
        if (articleId.isNullOrEmpty()) {
            articleResultState.value = UiResult.Error(R.string.cmn_error)
            return
        }
        // These fields are recorded before the fetch, so articleId is set even if loading later
        // fails.
        this.articleId = articleId
        isTtRecommend2 = isTtArticle
        this.transitionFromPage = transitionFromPage
        this.transitionFromSection = transitionFromSection
        articleRepository.fetchArticle(articleId)
            .m(a_2.a())
            .f { articleResultState.value = UiResult.Idle }
            .r({ loaded ->
                article = loaded
                // The saved flag is refreshed from the delegate before Success is posted.
                loaded.isSaved.set(favoriteArticleDelegate.isArticleSaved(loaded))
                articleResultState.value = UiResult.Success(loaded)
                // Both follow-up loads need the article's common area and return without a request
                // when it has none.
                loadRelatedArticles(loaded)
                loadNearbyHotels(loaded)
            }, { error ->
                articleResultState.value = UiResult.Error(ApiError(error).errorType.messageId)
                Logger.error(Logger.getTag(ArticleDetailViewModel::class.java), error.message)
            })
            .also { disposables.b(it) }
    }

    private fun loadRelatedArticles(source: Article) {
        val areaCode = source.commonArea?.code ?: return
        // The opened article is removed from its own area's results by id.
        articleRepository.searchArticles(ArticleSearchQuery().also { it.areaCode = areaCode })
            .m(a_2.a())
            .r({ list ->
                relatedArticlesState.value = list.filter { it.id != source.id }
            }, { error ->
                Logger.error(Logger.getTag(ArticleDetailViewModel::class.java), error.message)
            })
            .also { disposables.b(it) }
    }

    private fun loadNearbyHotels(source: Article) {
        val areaCode = source.commonArea?.code ?: return
        // Unlike a related-article failure, which is only logged, a failure here reaches the
        // screen through messageId.
        hotelRepository.fetchMynaviHotelList(areaCode, null, NativeContentType.ARTICLE)
            .m(a_2.a())
            .r({ nearbyHotelsState.value = it }, { error ->
                messageId.value = Event2(ApiError(error).errorType.messageId)
            })
            .also { disposables.b(it) }
    }

    fun getMembershipStatus(): MembershipPlan = accountRepository.authProvider

    /**
     * Re-reads saved flags from the delegates: the article's from favoriteArticleDelegate, and
     * each related spot's from favoriteSpotDelegate.isSpotInPlan.
     */
    fun refreshSavedStates() {
        val current = article ?: return
        current.isSaved.set(favoriteArticleDelegate.isArticleSaved(current))
        current.relation?.spots?.forEach { it.isSaved.set(favoriteSpotDelegate.isSpotInPlan(it)) }
    }

    /**
     * Applies a save change made elsewhere only when its id matches the open article; any other id
     * is ignored.
     */
    fun updateSavedStatus(data: UpdatedArticleData) {
        val current = article ?: return
        if (current.id == data.id) current.isSaved.set(data.isSaved)
    }

    fun toggleFavorite() {
        val current = article ?: return
        // Non-members get a login request instead. For members, the article is handed to the
        // delegate's onArticleClicked.
        if (accountRepository.authProvider.isNonMember) {
            loginRequiredState.value = Event2(Unit)
        } else {
            favoriteArticleDelegate.onArticleClicked(current)
        }
    }

    fun saveArticleAndLog() {
        // The log is sent whether or not the save went ahead, for example also for a non-member
        // who is sent to login.
        toggleFavorite()
        eventLogRepository.sendEventWithLabel(R.string.td_category_article_detail, "tap_save", articleId)
    }

    fun openSpotMap() {
        // No event is raised when the article or its relation spots are missing.
        spots.value = Event2(article?.relation?.spots ?: return)
    }

    fun setRelatedSpots(list: List<SpotData>?) {
        relatedSpots.value = Event2(list ?: return)
    }

    fun shareArticle() {
        val current = article ?: return
        // The article's own share link wins. The repository builds a URL only when that link is
        // null.
        shareUrl.value = Event2(current.shareLink ?: articleRepository.getArticleUrl(current))
    }

    fun onReadMore(url: String?) {
        readMoreTitle.value = Event2(url ?: return)
    }

    fun addSpotToPlan(planId: String, date: LocalDate) {
        planAdded.value = Event2(planId to date)
        eventLogRepository.sendEvent(R.string.td_category_add_spot_to_plan_toast, R.string.td_action_tap_open_plan)
    }

    fun logArticleEvent(code: String) {
        eventLogRepository.sendEventWithLabel(R.string.td_category_article_detail, "tap_link", code)
    }

    fun logFlightCalendarCost(url: String?) {
        eventLogRepository.sendEventWithLabel(R.string.td_category_article_detail, "tap_flight_calendar", url)
    }

    fun buildKeywordChips(): List<ArticleKeywordChip> {
        val current = article ?: return emptyList()
        // Labels without a name are dropped, and each chip carries the article's common area code,
        // which may be null. For example, labels named "a", null and "c" give two chips.
        return current.interestLabels.orEmpty().mapNotNull { label ->
            label.name?.let { ArticleKeywordChip(current.commonArea?.code, label.id, it) }
        }
    }

    fun onKeywordClick(chip: ArticleKeywordChip) {
        // The second value is the area the search is narrowed to.
        keywordSearch.value = Event2(chip.name to chip.areaCode.orEmpty())
    }

    fun submitInterestVote(good: Boolean) {
        // Repeating the current vote does nothing and sends no log. Switching from good to bad, or
        // back, is accepted and logged again.
        if (interestVote == good) return
        interestVote = good
        // Success is posted at once, without waiting on any request.
        voteState.value = UiResult.Success(good)
        eventLogRepository.sendEventWithLabel(
            R.string.td_category_article_detail, if (good) "vote_good" else "vote_bad", articleId
        )
    }

    override fun onArticleDetailClick(article: ArticleContent) {
        // Content without a spot ID raises no event.
        spotCode.value = Event2(article.spotId ?: return)
    }

    override fun onAffiliateClick(affiliate: Affiliate, type: AffiliateReservationType) {
        affiliateUrl.value = Event2(affiliate.url ?: return)
    }

    override fun onUrlClick(url: String) {
        // Plain URL taps use the same affiliateUrl event as affiliate taps.
        affiliateUrl.value = Event2(url)
    }

    override fun onArticleSaveClick(article: ArticleContent) {
        toggleFavorite()
    }

    override fun onArticleShareClick(article: ArticleContent) {
        shareArticle()
    }

    override fun onArticleDeleteClick(article: ArticleContent) {
        // Acts only while the open article is marked saved; otherwise the tap is ignored.
        if (this.article?.isSaved?.get() == true) toggleFavorite()
    }

    override fun onSpotClick(spot: SpotData?) {
        spotCode.value = Event2(spot?.code ?: return)
    }

    override fun onSpotPlanAdd(spot: SpotData?) {
        // A null spot is ignored. Otherwise the delegate opens the add-to-plan page with no date.
        addSpotToPlanDelegate.openAddSpotToPlanPage(spot ?: return, null)
    }

    override fun onSpotDetailClick(spot: SpotData) {
        spotCode.value = Event2(spot.code ?: return)
    }

    override fun onArticleClick(article: Article, keyword: String?) {
        // Articles without an id are ignored, and the keyword argument is not used.
        openArticleId.value = Event2(article.id ?: return)
    }

    override fun onHotelSelected(hotel: MynaviHotel) {
        mynaviHotelUrl.value = Event2(hotel.url)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }
}
