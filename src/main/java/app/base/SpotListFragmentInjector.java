package app.base;

import com.sysazo.travel.ui.favorite.spot.SavedSpotMapFragment;

/**
 * SavedSpotMapFragment injector
 */
public interface SpotListFragmentInjector {
    /**
     * Injects the dependencies for SavedSpotMapFragment
     */
    void injectSpotListFragment(SavedSpotMapFragment savedSpotMapFragment);
}
