/*
 * Turns an incoming Intent into a LaunchAction and runs it. resolveHandler takes the URI from the
 * intent data, or else from a "url" string extra that is logged as a push-notification open. It
 * passes any URI containing "adjust" to the Adjust SDK, then maps the uriMatcher code to one
 * action class. handleActivityIntent launches that action, while canHandleIntent answers only for
 * the account-linking code 102.
 */
package app.intent

import android.content.Intent
import android.content.UriMatcher
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.address.launch.AddressExploreLauncher
import app.address.launch.ArticleSchemeAction
import app.address.launch.AutoLoginSchemeAction
import app.address.launch.ExploreSchemeAction
import app.address.launch.FeedbackDetailSchemeAction
import app.address.launch.GenreMapSchemeAction
import app.address.launch.LaunchAction
import app.address.launch.ValroZoSchemeAction
import app.address.launch.PlanSchemeAction
import app.address.launch.RedirectSchemeAction
import app.address.launch.ReservationListSchemeAction
import app.address.launch.RouteDetailSchemeAction
import app.address.launch.SpotSchemeAction
import app.address.launch.TtNativeContentsSchemeAction
import app.address.launch.TtWebViewSchemeAction
import app.address.launch.WebViewSchemeAction
import app.repository.EventLogRepository
import com.adjust.sdk.Adjust
import com.sysazo.travel.R

/**
 * eventLogRepository is used only to record the push-open event when the URI comes from the "url"
 * extra.
 */
class DeepLinkRouter(private val eventLogRepository: EventLogRepository): IntentHandler {
    companion object {
        /**
         * Each constant except TICKET_PATH is registered below as a URI authority, the part right
         * after the scheme; TICKET_PATH is a path segment under mypage.
         */
        private const val REDIRECT_PATH = "redirect"
        private const val ARTICLE_PATH = "article"
        private const val MODEL_PLAN_PATH = "valrozo"
        private const val ACCOUNT_PATH = "account"
        private const val ADDRESS_PATH = "area"
        private const val IFRAME_PATH = "webview"
        private const val MAP_TOP_PATH = "map_top"
        private const val SPOT_PATH = "spot"
        private const val PLAN_PATH = "plan"
        private const val ROUTE_PATH = "route"
        private const val RESERVATION_PATH = "reservation"
        private const val FEEDBACK_PATH = "feedback"
        private const val MY_PAGE_PATH = "mypage"
        private const val TICKET_PATH = "ticket"
        private const val EXPLORE_PATH = "explore"

        // トラベルトリガー
        private const val TRAVEL_TRIGGER_IFRAME_PATH = "newwebview"
        private const val TRAVEL_TRIGGER_NATIVE_CONTENTS_PATH = "nativecontents"
    }

    private val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(REDIRECT_PATH, null, 100) // URL国内海外
        addURI(ARTICLE_PATH, null, 101) // トラベルイデア
        addURI(MODEL_PLAN_PATH, null, 104) // モデルプラン
        addURI(ACCOUNT_PATH, null, 102) // アカウント連携の件
        addURI(ADDRESS_PATH, "top", 103) // エリアTOP
        addURI(MAP_TOP_PATH, null, 105) // マップトップ
        addURI(SPOT_PATH, null, 106) // スポット詳細
        addURI(IFRAME_PATH, null, 107) // IfRAME
        addURI(PLAN_PATH, "detail", 108) // プランリスト
        addURI(ROUTE_PATH, "detail", 109) // ルート詳細
        addURI(RESERVATION_PATH, "list", 110) // 予約
        addURI(IFRAME_PATH, null, 107) // IFRAME
        addURI(FEEDBACK_PATH, null, 111) // 口コミ詳細
        // Matches mypage/ticket; code 112 leads to the same reservation list action as 110.
        addURI(MY_PAGE_PATH, TICKET_PATH, 112) // マイページ（チケット）
        addURI(EXPLORE_PATH, null, 113) // 探す

        // トラベルトリガー
        addURI(TRAVEL_TRIGGER_IFRAME_PATH, null, 200) // IFRAME（newwebview）
        addURI(TRAVEL_TRIGGER_NATIVE_CONTENTS_PATH, null, 201) // ガイド詳細

    }

    /**
     * Resolve the deep link used to launch an activity from the given intent
     *
     * @param activity host activity
     * @param intent intent associated with the activity being launched
     * @return an eligible deep link action if the intent can be handled
     */
    private fun resolveHandler(activity: FragmentActivity, intent: Intent?): LaunchAction? {
        if (intent == null) {
            return null
        }

        // Prefers the intent's data URI and reads the "url" extra only when data is absent; a
        // missing or empty extra yields null.
        val url = intent.data ?: intent.data ?: run {
            val extraData = intent.getStringExtra("url")
            if (extraData.isNullOrEmpty()) {
                null
            } else {
                // Logged before parsing, so the open is recorded even if the URL then matches no
                // route.
                eventLogRepository.sendEvent(
                    R.string.td_category_push_notification,
                    R.string.td_action_push_notification_open,
                    extraData,
                )
                Uri.parse(extraData)
            }
        }

        if (url == null) {
            return null
        }

        // Substring test on the whole URI string, so "adjust" in the host, path or query triggers
        // the SDK call; routing continues either way.
        if (url.toString().contains("adjust")) {
            Adjust.appWillOpenUrl(url, activity.applicationContext)
        }
        // An unregistered URI gives UriMatcher.NO_MATCH (-1), which falls to the else branch and
        // returns null.
        val navigateTo = uriMatcher.match(url)

        return when (navigateTo) {
            100 -> RedirectSchemeAction(activity, url)

            101 -> ArticleSchemeAction(activity, url)

            // These actions are built without the URI, so its query parameters are not handed to
            // them.
            102 -> AutoLoginSchemeAction(activity)

            103 -> AddressExploreLauncher(activity, url)

            104 -> ValroZoSchemeAction(activity, url)

            105 -> GenreMapSchemeAction(activity, url)

            106 -> SpotSchemeAction(activity, url)

            107 -> WebViewSchemeAction(activity, url)

            108 -> PlanSchemeAction(activity, url)

            109 -> RouteDetailSchemeAction(activity, url)

            110 -> ReservationListSchemeAction(activity)

            111 -> FeedbackDetailSchemeAction(activity, url)

            112 -> ReservationListSchemeAction(activity)

            113 -> ExploreSchemeAction(activity)

            // トラベルトリガー
            200 -> TtWebViewSchemeAction(activity, url)

            201 -> TtNativeContentsSchemeAction(activity, url)

            else -> null
        }
    }

    /**
     * Returns true only when an action was resolved and its launch() returned true, after which
     * cancel() is called on the same action. A null intent, an unmatched URI or a false launch()
     * all give false.
     */
    override fun handleActivityIntent(activity: FragmentActivity, intent: Intent?): Boolean {
        resolveHandler(activity, intent)?.let { launchAction ->
            if (launchAction.launch()) {
                launchAction.cancel()
                return true
            }
        }
        return false
    }

    override fun canHandleIntent(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        // Only code 102 counts, and only intent.data is read, so a URL given through the "url"
        // extra never makes this return true.
        return intent.data?.let { url ->
            uriMatcher.match(url) == 102
        } ?: false
    }
}
