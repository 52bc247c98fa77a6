package linking

import app.headers.UrlFactory

/**
 * Pages of the travel trigger that the app links to: [url] is the page on the static host.
 */
enum class LinkingUrl(private val page: String) {
    INDUCTION("induction");

    val url: String
        get() = UrlFactory.getStaticHostUrl() + "walk/contents/html/travel/dalrorel/$page.html"
}
