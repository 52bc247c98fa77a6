/*
 * Builds each page's url from the partner root url plus its path.
 */
package webview

import app.headers.UrlFactory

/**
 * トラベルトリガーのWebページ
 */
enum class WebPageType(private val path: String) {
    TERMS("terms");

    val url: String
        get() = UrlFactory.getPartnerRootUrl() + path
}
