/*
 * NearbySpotSearchFragmentBase.inject casts its generated component to this type and calls this
 * method.
 */
package app.nearby;

import com.sysazo.travel.ui.explore.nearby.ExploreNearbyFragment;

public interface NearbySpotSearchInjector {

    void injectNearbySpotSearchFragment(ExploreNearbyFragment bottomSheetDialogFragment);
}
