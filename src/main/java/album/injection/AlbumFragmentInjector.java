package album.injection;

import com.sysazo.travel.ui.plan.album.PlanAlbumFragment;

/**
 * PlanAlbumFragment injector
 */
public interface AlbumFragmentInjector {
    /**
     * Injects the dependencies for PlanAlbumFragment
     */
    void injectAlbumFragment(PlanAlbumFragment planAlbumFragment);
}
