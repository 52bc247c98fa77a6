/*
 * Backs a feature top screen. setFeatureParams stores the feature and its area filters, then
 * starts one spot search and one article search. Each search writes its results, or an empty list
 * on failure, to the spots or articles LiveData. Click handlers turn taps into one-shot Event2
 * values for the screen to observe and send tracking events labelled with the feature's search
 * word. The feature is lateinit, so setFeatureParams must run before any click handler, or reading
 * feature throws.
 */
package com.sysazo.travel.ui.feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.data.query.article.ArticleSearchQuery
import com.sysazo.travel.data.query.spot.SpotSearchQuery
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.SpecialFeature
import com.sysazo.travel.data.server.mocha.SpotData
import app.common.Event2
import listener.NextScreen
import app.repository.ArticleApi
import app.repository.EventSender
import app.repository.SpotApi
import app.util.Logger

class FeatureTopViewModel(
    private val spotRepository: SpotApi,
    private val articleRepository: ArticleApi,
    private val eventLogRepository: EventSender
) : ViewModel(), NextScreen {

    companion object {

        /**
         * Used as the limit of both the spot query and the article query.
         */
        private const val SEARCH_LIMIT = "20"

    }

    private lateinit var _feature: SpecialFeature
    val feature: SpecialFeature get() = _feature

    /**
     * Set only through setFeatureParams. area feeds the seasonal spot search and the article area
     * code, addressCode feeds the tag-based spot search, and addressName is only stored.
     */
    var area: AddressArea? = null
        private set
    var addressCode: String? = null
        private set
    var addressName: String? = null
        private set

    private val disposables = b_2()

    // スポットデータ
    private val _spots = MutableLiveData<List<SpotData>>()
    val spots: LiveData<List<SpotData>> = _spots

    // 記事データ
    private val _articles = MutableLiveData<List<Article>>()
    val articles: LiveData<List<Article>> = _articles

    // 記事クリック
    private val _articleClick = MutableLiveData<Event2<String>>()
    val articleClickData: LiveData<Event2<String>> = _articleClick

    // スポットクリック
    private val _spotClick = MutableLiveData<Event2<String>>()
    val spotClickData: LiveData<Event2<String>> = _spotClick

    // シーズナルイベント もっと見る クリック
    private val _seasonalEventMore = MutableLiveData<Event2<String>>()
    val seasonalEventMoreData: LiveData<Event2<String>> = _seasonalEventMore

    // スポットタグ もっと見る クリック
    private val _spotTagMore = MutableLiveData<Event2<String>>()
    val spotTagMoreData: LiveData<Event2<String>> = _spotTagMore

    // 記事 もっと見る クリック
    private val _moreArticle = MutableLiveData<Event2<String>>()
    val moreArticleData: LiveData<Event2<String>> = _moreArticle

    //
    // ViewModel
    //
    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }

    //
    // FeatureTop
    //
    fun setFeatureParams(feature: SpecialFeature, area: AddressArea?, addressCode: String?, addressName: String?) {
        this._feature = feature
        this.area = area
        this.addressCode = addressCode
        this.addressName = addressName
        // Both searches read the fields assigned above, so they must start after all four are set.
        // Calling this again runs them again with the new values.
        loadSpots()
        loadArticles()
    }

    override fun onSpotClick(spot: SpotData) {
        // A spot without a code emits no event and sends no tracking data.
        spot.code ?: return
        // スポット選択を通知
        _spotClick.value = Event2(spot.code)
        eventLogRepository.sendErrorEvent(spot.code)
        // TrackingData
        eventLogRepository.sendEventWithLabel(
            R.string.td_category_feature_top,
            "${feature.searchWord} - ${eventLogRepository.getString(R.string.td_action_tap_spot)}",
            spot.name.get()
        )
    }

    override fun onArticleClick(article: Article) {
        article.id ?: return
        // 記事選択を通知
        _articleClick.value = Event2(article.id)
        eventLogRepository.sendErrorEvent(article.id)
        // TrackingData
        eventLogRepository.sendEventWithLabel(
            R.string.td_category_feature_top,
            "${feature.searchWord} - ${eventLogRepository.getString(R.string.td_action_tap_article)}",
            article.title
        )
    }

    override fun onMoreSpotsClick() {
        when {
            // A seasonal event code wins over a spot tag and returns early, so that path sends no
            // tracking event. The tag path falls through to tracking. When neither is set, no
            // event is emitted but tracking is still sent.
            feature.seasonalEventCode != null -> {
                _seasonalEventMore.value = Event2(feature.seasonalEventCode)
                return
            }
            feature.spotTag != null -> _spotTagMore.value = Event2(feature.spotTag)
        }
        // TrackingData
        eventLogRepository.sendEventWithLabel(
            R.string.td_category_feature_top,
            "${feature.searchWord} - ${eventLogRepository.getString(R.string.td_action_feature_tap_more_spot)}",
            null
        )
    }

    override fun onMoreArticlesClick() {
        _moreArticle.value = Event2(feature.searchWord)
        // TrackingData
        eventLogRepository.sendEventWithLabel(
            R.string.td_category_feature_top,
            "${feature.searchWord} - ${eventLogRepository.getString(R.string.td_action_feature_tap_more_article)}",
            null
        )
    }

    //
    // Private
    //
    private fun loadSpots() {
        // The filters depend on the feature. A seasonal event code filters by season and, if an
        // area is set, by its code. Otherwise a spot tag filters by tags and the optional address
        // code. With neither, only the limit is set.
        SpotSearchQuery().apply {
            when {
                feature.seasonalEventCode != null -> {
                    seasonCode = feature.seasonalEventCode
                    area?.also { areaCodes = listOf(it.code) }
                }
                feature.spotTag != null -> {
                    includeTagsString = feature.spotTag
                    addressCode?.also { addressCodeList = listOf(it) }
                }
            }
            limit = SEARCH_LIMIT
        }.also { searchQuery ->
            disposables.b(
                spotRepository.searchSpots(searchQuery)
                    .m(a_2.a())
                    .r({ spots ->
                        _spots.value = spots
                    }, { throwable ->
                        // FIXME: エラー情報を取得
                        _spots.value = listOf()
                        // The error is logged after the empty list is posted, so observers of
                        // spots still receive a value on failure.
                        Logger.error(Logger.tagOf(FeatureTopViewModel::class.java), throwable.message)
                    })
            )
        }
    }

    private fun loadArticles() {
        ArticleSearchQuery().also {
            // The keyword is the feature's search word, and the area code stays null when no area
            // was given.
            it.keyword = feature.searchWord
            it.areaCode = area?.code
            it.limit = SEARCH_LIMIT
        }.also { searchQuery ->
            disposables.b(
                articleRepository.searchArticles(searchQuery)
                    .m(a_2.a())
                    .r({ articles ->
                        _articles.value = articles
                    }, { throwable ->
                        // FIXME: エラー情報を取得
                        _articles.value = listOf()
                        // Article failures are handled like spot failures: an empty list is
                        // posted, then the message is logged.
                        Logger.error(Logger.tagOf(FeatureTopViewModel::class.java), throwable.message)
                    })
            )
        }
    }
}
