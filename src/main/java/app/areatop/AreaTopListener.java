/*
 * Callbacks for the four kinds of content a user can pick: a movie, a season banner, an address
 * area or a hotel item.
 */
package app.areatop;

import com.sysazo.travel.data.server.contents.AddressArea;
import com.sysazo.travel.data.server.contents.AreaMovie;
import com.sysazo.travel.data.server.contents.MynaviHotel;
import com.sysazo.travel.data.server.contents.SeasonBanner;

public interface AreaTopListener {

    void onAreaMovieSelected(AreaMovie item);

    void onSeasonBannerSelected(SeasonBanner banner);

    void onAddressAreaSelected(AddressArea area);

    void onMynaviHotelSelected(MynaviHotel mynaviHotel);
}
