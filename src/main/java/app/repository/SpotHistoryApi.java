/*
 * Declares favorite spot ids, spot history and view history ids as observable h_2 streams, with
 * add, remove and clear operations that each return b_2.
 */
package app.repository;

import com.sysazo.travel.data.server.mocha.SpotData;

import java.util.List;

import zl.b_2;
import zl.h_2;

public interface SpotHistoryApi {
    h_2<List<String>> observeFavoriteSpotIds();
    h_2<List<SpotData>> observeSpotHistory();
    h_2<List<String>> observeViewHistoryIds();
    b_2 clearSearchHistory();
    b_2 clearViewHistory();
    b_2 clearFavoriteSpots();
    b_2 addFavoriteSpot(String spotId);
    b_2 removeFavoriteSpot(String spotId);
    b_2 addSpotToHistory(SpotData spotData);
}
