/*
 * Lists the app's web pages, each as a path string paired with a UrlScope that names which base
 * address the path hangs from. buildUrl hands both to UrlFactory.buildUri, which picks the base
 * builder for the scope and appends the path, and getPath returns that same result. Every call
 * yields a new Uri.Builder, so a caller may add query parameters without touching what other
 * callers get.
 */
package app.headers;

import android.net.Uri;

public enum ContentsPage {

    /**
     * Every path except the NONE one is relative and is appended as already-encoded text, so a
     * query string written into it, such as the cid parameters, goes into the built address
     * unchanged. The NONE entry holds a complete address that is parsed as it stands.
     */
    MAP_IMAGE("map/staticmap", UrlScope.CONTENTS),
    SPOT_CONGESTION("walk/contents/html/travel/spot/spot_congestion.html", UrlScope.ONLINE_STORAGE),
    BOOKING_FLIGHT("booking?cid=travelapp.rsvtabweb.and", UrlScope.CONTENTS_SALES),
    BOOKING_BULLET_TRAIN("booking/jr?cid=travelapp.rsvtabweb.and", UrlScope.CONTENTS_SALES),
    BOOKING_ACTIVITY("leisure?cid=travelapp.rsvtabweb.and", UrlScope.CONTENTS_SALES),
    BOOKING_HOTEL("booking/hotel?cid=travelapp.rsvabweb.and", UrlScope.CONTENTS_SALES),
    BOOKING_CYCLE("booking/cycle?cid=travelapp.rsvabweb.and", UrlScope.CONTENTS_SALES),
    BOOKING_CAR("booking/car?cid=travelapp.rsvabweb.and", UrlScope.CONTENTS_SALES),
    NOTICE("walk/contents/html/travel/news/news.html", UrlScope.ONLINE_STORAGE),
    RESERVATION_INQUIRY("booking/support/top/", UrlScope.CONTENTS_WEB),
    SETTINGS_HELP("walk/contents/html/travel/help/help_android_ja.html", UrlScope.ONLINE_STORAGE),
    HELP_PLAN_ITINERARY("walk/contents/html/travel/help/help_android_plan.html#itinerary", UrlScope.ONLINE_STORAGE),
    HELP_TRAVEL_LOG("walk/contents/html/travel/help/help_android_travel_log.html", UrlScope.ONLINE_STORAGE),
    PERSONAL_INFORMATION("walk/contents/html/travel/general/privacy/privacy_android_ja.html", UrlScope.ONLINE_STORAGE),
    TERMS_OF_SERVICE("walk/contents/html/travel/general/terms/terms_android_ja.html", UrlScope.ONLINE_STORAGE),
    OUR_TRADEMARKS("walk/contents/html/travel/general/trademarks/trademarks_ja.html", UrlScope.ONLINE_STORAGE),
    PROVISION_INFO("walk/contents/html/travel/general/licenser/licenser_ja.html", UrlScope.ONLINE_STORAGE),
    OPEN_SOURCE_LICENSE_INFO("licenses.html", UrlScope.LOCAL),
    TRADE("walk/contents/html/travel/general/trade/trade.html", UrlScope.ONLINE_STORAGE),
    SIGN_UP("account/travel/register", UrlScope.CONTENTS),
    WEB_PLAN_DETAIL("area/jp/trip/plan/detail", UrlScope.CONTENTS_WEB),
    TRAVEL_APP_LP_SITE("https://www.company.example/static/html/travel/app/install/index.html", UrlScope.NONE),
    FLIGHT_CALENDAR("flight/calendar", UrlScope.CONTENTS),
    APP_UTILIZATION_RATE_HEADER_IMAGE("walk/contents/img/travel_trigger/mission_image", UrlScope.ONLINE_STORAGE);

    private final UrlScope scope;

    private final String path;

    /**
     * Path and scope are fixed per constant, but the address is rebuilt on each buildUrl call, so
     * for CONTENTS and ONLINE_STORAGE pages a travel.server property set later still takes effect
     * on the next call.
     */
    ContentsPage(String path, UrlScope scope) {
        this.path = path;
        this.scope = scope;
    }

    public Uri.Builder buildUrl() {
        return UrlFactory.buildUri(scope, path);
    }

    /** The page's address, as the callers that read {@code path} take it. */
    public Uri.Builder getPath() {
        return buildUrl();
    }

    /**
     * Chooses the base address in UrlFactory.buildUri; a new constant also needs a case there, or
     * buildUri returns null for it.
     */
    enum UrlScope {
        /**
         * Urlの開始をセットしない
         */
        NONE,
        /**
         * ContentsUri
         */
        CONTENTS,
        /**
         * travel site + language
         */
        CONTENTS_SALES,
        /**
         * web site
         */
        CONTENTS_WEB,
        /**
         * Bundled html asset
         */
        LOCAL,
        /**
         * Static url of Online Storage
         */
        ONLINE_STORAGE,
    }

}
