package obmenix;

import com.sysazo.travel.ui.collection.spot.add.AddSpotFromFavoriteFragment;

/** Spot Fragment Injector for Dagger */
public interface SpotFragmentInjector {
    /**
     * ComponentFragment.inject calls this at most once per fragment instance.
     */
    void injectFragment(AddSpotFromFavoriteFragment addSpotFromFavoriteFragment);
}
