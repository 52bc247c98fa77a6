/*
 * Builds the first screen for an app opened from outside, from a Destination and a Bundle of
 * string-keyed arguments. createScreen sends each supported Destination to a private builder,
 * which reads its keys and returns a BaseFragment, or null when a required value is missing or
 * empty. Travel-trigger destinations are left to createDalroRelIntent, which returns an Intent
 * instead. Only the feedback builder does I/O: it gets ShareUrlBuilder through a Hilt entry point
 * and blocks for up to SHORT_LINK_TIMEOUT waiting on it.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.areatop.AreaTopFragment
import app.valrozo.ValroZoDetailFragment
import app.mapsearch.result.MapSearchResultFragment
import app.repository.ShareUrlBuilder
import app.spotdetail.SpotDetailFragment
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.constants.SearchRange
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.local.ExternalRouteSearchParameters
import com.sysazo.travel.data.server.contents.plan.PoiForSend
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.article.ArticleDetailFragment
import com.sysazo.travel.ui.plan.top.PlanListPagerFragment
import com.sysazo.travel.ui.webview.WebViewFragment
import com.sysazo.travel.ui.webview.dalrorel.DalroRelWebViewActivity
import feature.reservation.ReservationTopFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import mb.JsonEncoder
import java.time.LocalDate
import dagger.hilt.EntryPoints

/**
 * 外部IntentからBaseFragmentを生成するファクトリ
 */
object ExternalIntentFirstFragmentFactory {

    /**
     * EXPLORE and both travel-trigger values get no fragment from createScreen, and only
     * TT_WEB_VIEW gets an Intent from createDalroRelIntent.
     */
    enum class Destination {
        /**
         * 旅行記詳細
         */
        ARTICLE,
        /**
         * エリアトップ
         */
        AREA_TOP,
        /**
         * モデルプラン
         */
        MODEL_PLAN,
        /**
         * スケジュール
         */
        SCHEDULE,
        /**
         * 飛行機リスト
         */
        FLIGHT_LIST,
        /**
         * マップトップ
         */
        MAP_TOP,
        /**
         * スポット詳細
         */
        SPOT,
        /**
         * WEBビュー
         */
        WEB_VIEW,
        /**
         * コレクション(TripList)
         */
        COLLECTION,
        /**
         * ルート詳細
         */
        ROUTE_DETAIL,
        /**
         * 予約リスト
         */
        RESERVATION_LIST,
        /**
         * 探す
         */
        EXPLORE,
        /**
         * 意見詳細
         */
        FEEDBACK_DETAIL,
        // トラベルトリガー
        /**
         * WEBビュー
         */
        TT_WEB_VIEW,
        /**
         * ガイド詳細
         */
        TT_NATIVE_CONTENTS,
    }

    /**
     * リポジトリコンテナ
     */
    interface RepositoryHolder {
        /**
         * Looked up with EntryPoints.get in createFeedbackDetailWebView, so this object, which is
         * not injected, can still reach a ShareUrlBuilder.
         */
        fun getRepository(): ShareUrlBuilder
    }

    /**
     * BaseFragment生成
     *
     * @param destination 遷移先
     * @param args 引数
     * @return BaseFragment
     */
    @JvmStatic
    fun createScreen(destination: Destination?, args: Bundle, context: Context): BaseFragment? {
        // A null destination or any value without a branch here (EXPLORE, TT_WEB_VIEW,
        // TT_NATIVE_CONTENTS) returns null; context is used only for FEEDBACK_DETAIL.
        return when (destination) {
            Destination.ARTICLE -> createArticleScreen(args)
            Destination.AREA_TOP -> createAddressScreen(args)
            Destination.MODEL_PLAN -> createValroZoScreen(args)
            Destination.SCHEDULE -> createScheduleScreen(args)
            Destination.FLIGHT_LIST -> createFlightListScreen(args)
            Destination.MAP_TOP -> createMapTopScreen(args)
            Destination.SPOT -> createSpotScreen(args)
            Destination.WEB_VIEW -> createWebViewScreen(args)
            Destination.COLLECTION -> createCollectionScreen(args)
            Destination.ROUTE_DETAIL -> createRouteDetailScreen(args)
            // Reads nothing from args and always opens the reservation list.
            Destination.RESERVATION_LIST -> ReservationTopFragment.create(showsReservationList = true)
            Destination.FEEDBACK_DETAIL -> createFeedbackDetailWebView(args, context)
            else -> null
        }
    }

    /**
     * 旅行記詳細Fragmentを作成
     *
     * @param args 引数
     * @return 旅行記詳細Fragment
     */
    private fun createArticleScreen(args: Bundle): BaseFragment? {
        // A missing key and an empty string both give null, so no detail screen is built without
        // an id; the other single-id builders below follow the same pattern.
        return args.getString("key_article_id")
            ?.takeIf { it.isNotEmpty() }
            ?.let { articleId ->
                ArticleDetailFragment.newInstance(articleId, null, null, true)
            }
    }

    /**
     * エリアトップFragmentを作成
     *
     * @param args 引数
     * @return エリアトップFragment
     */
    private fun createAddressScreen(args: Bundle): BaseFragment? {
        return args.getString("key_address_code")
            ?.takeIf { it.isNotEmpty() }
            ?.let { addressCode ->
                AreaTopFragment.createWithAddress(addressCode)
            }
    }

    /**
     * モデルプラン詳細Fragmentを作成
     *
     * @param args 引数
     * @return モデルプラン詳細Fragment
     */
    private fun createValroZoScreen(args: Bundle): BaseFragment? {
        return args.getString("key_model_plan_id")
            ?.takeIf { it.isNotEmpty() }
            ?.let { valroZoId ->
                ValroZoDetailFragment.newInstance(valroZoId, showBottomNav = true)
            }
    }

    /**
     * スケジュールFragmentを作成
     *
     * @param args 引数
     * @return スケジュールFragment
     */
    private fun createScheduleScreen(args: Bundle): BaseFragment? {
        // Unlike the id-based builders this never returns null: a missing plan id is passed on as
        // null.
        val planId = args.getString("key_plan_id")
        // The value must be ISO-8601 year-month-day text; anything else makes LocalDate.parse
        // throw DateTimeParseException, which this method does not catch.
        val planDate = args.getString("ket_plan_date")?.let { LocalDate.parse(it) }
        // getBoolean gives false when the key is absent.
        val isInvited = args.getBoolean("key_plan_is_invited")

        return PlanListPagerFragment.newInstance(planId, planDate, isInvited)
    }

    /**
     * 飛行機リストFragmentを作成
     *
     * @param args 引数
     * @return 飛行機リストFragment
     */
    private fun createFlightListScreen(args: Bundle): BaseFragment? {
        val departureCode = args.getString("key_flight_list_dep_code")
        val destinationCode = args.getString("key_flight_list_arr_code")
        val date = args.getString("key_flight_list_date")

        // Any of the three may be null; they are passed on as raw strings without checks.
        return ReservationTopFragment.create(departureCode, destinationCode, date)
    }

    /**
     * マップトップFragmentを作成
     *
     * @param args 引数
     * @return マップトップFragment
     */
    private fun createMapTopScreen(args: Bundle): BaseFragment? {
        // getDouble returns 0.0 for an absent key, so missing coordinates read as zero.
        val latitude = args.getDouble("key_lat")
        val longitude = args.getDouble("key_lon")

        var location: NTGeoLocation? = null
        var searchRange = SearchRange.NEAR_ME

        // Either coordinate being non-zero selects a map-area search at that point, e.g. lat 35.0,
        // lon 0.0 gives MAP_AREA; both absent, or a point at exactly 0.0, 0.0, stays NEAR_ME with
        // a null location.
        if (latitude != 0.0 || longitude != 0.0) {
            location = NTGeoLocation(latitude, longitude)
            searchRange = SearchRange.MAP_AREA
        }

        val genreId = args.getString("key_genre_id")
        // Absent key gives false, so the article list is not shown first.
        val isShowsArticle = args.getBoolean("key_is_shows_article")

        return MapSearchResultFragment.newInstance(
            searchRange,
            location = location,
            showsArticleFirst = isShowsArticle,
            showsBottomNavigationBar = true,
            genreId = genreId,
        )
    }

    /**
     * スポット詳細Fragmentを作成
     *
     * @param args 引数
     * @return スポット詳細Fragment
     */
    private fun createSpotScreen(args: Bundle): BaseFragment? {
        // Always opened as SPOT data with the bottom navigation shown.
        return args.getString("key_spot_code")
            ?.takeIf { it.isNotEmpty() }
            ?.let { spotCode ->
                SpotDetailFragment.createWithArguments(
                    type = SpotDataType.SPOT,
                    code = spotCode,
                    isShowBottomNavigation = true,
                )
            }
    }

    /**
     * webViewFragmentを作成
     *
     * @param args 引数
     * @return webViewFragment
     */
    private fun createWebViewScreen(args: Bundle): BaseFragment? {
        return args.getString("key_web_view_url")
            ?.takeIf { it.isNotEmpty() }
            ?.let { url ->
                WebViewFragment.newInstance(
                    url,
                    null,
                    true,
                )
            }
    }

    /**
     * コレクション（TripList）Fragmentを作成
     *
     * @param args 引数
     * @return コレクション（TripList）Fragment
     */
    private fun createCollectionScreen(args: Bundle): BaseFragment? {
        // Passes only collectionId by name, so the other PlanListPagerFragment parameters keep
        // their defaults.
        return args.getString("key_collection_id")
            ?.takeIf { it.isNotEmpty() }
            ?.let { collectionId ->
                PlanListPagerFragment.newInstance(collectionId = collectionId)
            }
    }

    /**
     * ルート詳細のプランリストFragmentを作成
     *
     * @param args 引数
     * @return ルート詳細のプランリストFragment
     */
    private fun createRouteDetailScreen(args: Bundle): BaseFragment? {
        // start, goal, type and startTime are required and any missing one returns null before a
        // fragment is built; goalTime may be null.
        val encoder = JsonEncoder()
        // start and goal arrive as JSON text, are decoded into PoiForSend, then converted with
        // convertToPoi for ExternalRouteSearchParameters.
        val start = args.getString("key_start")?.let {
            encoder.fromJson(it, PoiForSend::class.java)
        }?: return null
        val goal = args.getString("key_goal")?.let {
            encoder.fromJson(it, PoiForSend::class.java)
        }?: return null
        val type = args.getString("key_type") ?: return null
        val startTime = args.getString("key_start_time")?: return null
        val goalTime = args.getString("key_goal_time")

        return PlanListPagerFragment.newInstance(
            routeSearchParams = ExternalRouteSearchParameters(
                start.convertToPoi(),
                goal.convertToPoi(),
                type,
                startTime,
                goalTime)
        )
    }

    /**
     * 意見詳細Fragmentを作成
     *
     * @param args 引数
     * @return 意見詳細Fragment
     */
    private fun createFeedbackDetailWebView(args: Bundle, context: Context): BaseFragment? {
        // A missing or empty opinion id returns null before the entry point or repository is
        // touched.
        return args.getString("key_opinion_id")
            ?.takeIf { it.isNotEmpty() }
            ?.let { opinionId ->
                val repositoryHolder =
                    EntryPoints.get(context, RepositoryHolder::class.java)
                // runBlocking holds the calling thread until the fetch ends or SHORT_LINK_TIMEOUT
                // (2,000 ms) passes; withTimeoutOrNull turns a timeout into null, and the catch
                // below turns any exception into null, both giving no fragment.
                try {
                    runBlocking {
                        val html = async {
                            withTimeoutOrNull(SHORT_LINK_TIMEOUT) {
                                repositoryHolder.getRepository().fetchShortLink(opinionId)
                            }
                        }.await()
                        // The fetched string is loaded as inline HTML, not as a URL, with
                        // JavaScript and DOM storage enabled.
                        html?.let {
                            WebViewFragment.newHtmlInstance(
                                title = null,
                                isJavaScriptEnabled = true,
                                isDomStorageEnabled = true,
                                htmlData = it,
                            )
                        }
                    }
                } catch (e: Exception) {
                    // 何もしない
                    null
                }
            }
    }

    /**
     * TravelTrigger経由の外部Intentを生成
     *
     * @param destination 遷移先
     * @param args 引数
     * @return 外部Intent
     */
    @JvmStatic
    fun createDalroRelIntent(destination: Destination?, args: Bundle, context: Context): Intent? {
        // Only TT_WEB_VIEW with a non-empty key_web_view_url (the key createWebViewScreen reads)
        // yields an Intent; TT_NATIVE_CONTENTS, every other value and null return null.
        when (destination) {
            Destination.TT_WEB_VIEW -> {
                return args.getString("key_web_view_url")
                    ?.takeIf {
                        it.isNotEmpty()
                    }?.let { url ->
                        DalroRelWebViewActivity.createIntent(
                            context,
                            url
                        )
                    }
            }
            Destination.TT_NATIVE_CONTENTS -> return null
            else -> return null
        }
    }

    /**
     * In milliseconds, since withTimeoutOrNull takes its Long timeout in ms.
     */
    private const val SHORT_LINK_TIMEOUT = 2_000L
}
