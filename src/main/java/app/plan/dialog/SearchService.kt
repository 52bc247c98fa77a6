/*
 * Lists the external services a search can be sent to, each with a display label resource. The
 * companion builds the search URL for a chosen service from a free-text query.
 */
package app.plan.dialog

import androidx.annotation.StringRes
import com.sysazo.travel.R
import java.net.URLEncoder

/**
 * 検索先
 *
 * @property labelResId 検索先の表示ラベルのリソース ID
 */
enum class SearchService(@StringRes private val labelResId: Int) {
    GOOGLE(R.string.external_service_google),
    YOUTUBE(R.string.external_service_youtube),
    TIKTOK(R.string.external_service_tiktok),
    INSTAGRAM(R.string.external_service_instagram);

    @StringRes
    fun getLabelResId() = labelResId

    companion object {
        /**
         * 選択された検索先に応じて検索 URL を生成する
         *
         * @param searchQuery 検索クエリ
         * @param type 検索先
         * @return 検索 URL
         */
        fun buildSearchUrl(type: SearchService, searchQuery: String): String {
            // The query is form-encoded: a space becomes "+" and other characters become
            // percent-encoded UTF-8 bytes, so "Kyoto tower" gives "Kyoto+tower".
            val encodedName = URLEncoder.encode(searchQuery, "UTF-8")
            // This when is exhaustive over the enum, so a new constant does not compile until it
            // gets a URL.
            return when (type) {
                GOOGLE -> "https://www.google.com/search?q=$encodedName"
                YOUTUBE -> "https://www.youtube.com/results?search_query=$encodedName"
                // TikTok and Instagram take the query as a tag path segment, not as a query
                // parameter.
                TIKTOK -> "https://www.tiktok.com/tag/$encodedName"
                INSTAGRAM -> "https://www.instagram.com/explore/tags/$encodedName/top/"
            }
        }
    }
}
