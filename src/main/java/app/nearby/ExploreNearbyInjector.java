/*
 * ExploreNearbyFragmentBase.inject casts its generated component to this type and calls the one
 * method.
 */
package app.nearby;

import com.sysazo.travel.ui.explore.nearby.NearbySpotSearchFragment;

public interface ExploreNearbyInjector {

    void injectExploreNearbyFragment(NearbySpotSearchFragment fragment);
}
