package nearby

import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.MynaviHotel
import com.sysazo.travel.data.server.mocha.SpotData

/**
 * Taps on the spot detail's nearby page: hotels, spots, articles, parking and links.
 */
interface NearbyListener {
    fun onHotelTapped(mynaviHotel: MynaviHotel)

    fun onMoreTapped()

    fun onSpotTapped(spot: SpotData)

    fun onArticleTapped(article: Article)

    fun onParkingTapped(spot: SpotData)

    fun onLinkTapped(url: String?)
}
