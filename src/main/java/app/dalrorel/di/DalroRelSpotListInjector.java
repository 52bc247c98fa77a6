package app.dalrorel.di;

/**
 * The travel trigger spot list of components.
 */
public interface DalroRelSpotListInjector {

    /**
     * Inject to the spot list fragment.
     */
    void injectSpotList(FreeWordSpotListFragment fragment);
}
