package album.injection;

import com.sysazo.travel.ui.plan.album.SpotAlbumDetailFragment;

/**
 * SpotAlbumDetailFragment injector
 */
public interface AlbumDetailFragmentInjector {
    /**
     * Injects the dependencies for SpotAlbumDetailFragment
     */
    void injectAlbumDetailFragment(SpotAlbumDetailFragment spotAlbumDetailFragment);
}
