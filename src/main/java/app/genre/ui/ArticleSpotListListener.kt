package app.genre.ui

import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.mocha.SpotData

/**
 * Taps on the genre top list: the article and spot rows and the two section headers.
 */
interface ArticleSpotListListener {
    fun onReloadClick()

    fun onSpotClick(spot: SpotData)

    fun onArticleClick(article: Article)

    fun onBackClick()
}
