package album.injection;

import com.sysazo.travel.ui.plan.album.SpotAlbumFragment;

/**
 * SpotAlbumFragment injector
 */
public interface AlbumSpotFragmentInjector {
    /**
     * Injects the dependencies for SpotAlbumFragment
     */
    void injectAlbumSpotFragment(SpotAlbumFragment spotAlbumFragment);
}
