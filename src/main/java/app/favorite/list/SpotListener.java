/*
 * Callback contract for showing spot details, changing the spot set, and asking for a spot to be
 * saved.
 */
package app.favorite.list;

import com.sysazo.travel.data.server.mocha.SpotData;

public interface SpotListener {
    void showSpotDetail(SpotData spot);
    void clearSpots();
    void addSpot(SpotData spot);
    void requestSaveSpot(SpotData spot);
}
