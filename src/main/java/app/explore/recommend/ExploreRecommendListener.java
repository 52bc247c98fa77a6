/*
 * Callback for a pick on the recommend screen: a spot, a pickup or a special feature, each passed
 * as its server data object.
 */
package app.explore.recommend;

import com.sysazo.travel.data.server.contents.SpecialFeature;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.explore.Pickup;

public interface ExploreRecommendListener {

    void onSpotSelected(SpotData spot);

    void onPickupSelected(Pickup pickup);

    void onFeatureSelected(SpecialFeature feature);
}
