/*
 * Declares what a spot summary screen must display: loading and error states, spot data pieces,
 * favorite status and refresh.
 */
package app.spot.detail;

import com.sysazo.travel.constants.StopType;
import com.sysazo.travel.data.server.mocha.Affiliate;
import com.sysazo.travel.data.server.mocha.Image;
import com.sysazo.travel.data.server.mocha.Review;
import com.sysazo.travel.data.server.mocha.SpotData;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface SpotDetailSummaryView {

    void showLoading();

    void showEmpty();

    void clearContent();

    void showError();

    void showSpot(SpotData spot);

    void showCategory(StopType stopType);

    void showImage(Image image);

    void showReview(Review review);

    void showMap();

    void showAffiliate(Affiliate affiliate);

    void showSpotName(String name);

    /**
     * The listener is a Kotlin Function0 returning Unit, so Java implementations call invoke() and
     * ignore its result.
     */
    void updateFavoriteState(boolean isFavorite, Function0<Unit> onCheckedListener);

    void refresh();
}
