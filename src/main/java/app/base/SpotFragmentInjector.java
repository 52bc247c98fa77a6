package app.base;

/**
 * SpotFragment injector
 */
public interface SpotFragmentInjector {
    /**
     * Injects the dependencies for SpotFragment
     */
    void injectSpotFragment(FavoriteDeleteSpotListFragment spotFragment);
}
