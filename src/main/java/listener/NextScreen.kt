package listener

import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.mocha.SpotData

/**
 * Taps on the special feature screen's spots, articles and their "more" rows.
 */
interface NextScreen {
    fun onSpotClick(spot: SpotData)

    fun onArticleClick(article: Article)

    fun onMoreSpotsClick()

    fun onMoreArticlesClick()
}
