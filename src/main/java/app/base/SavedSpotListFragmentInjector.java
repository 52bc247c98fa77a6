package app.base;

import com.sysazo.travel.ui.favorite.spot.SavedSpotListFragment;

/**
 * SavedSpotListFragment injector
 */
public interface SavedSpotListFragmentInjector {
    /**
     * Injects the dependencies for SavedSpotListFragment
     */
    void injectSavedSpotListFragment(SavedSpotListFragment savedSpotListFragment);
}
