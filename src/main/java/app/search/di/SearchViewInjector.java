package app.search.di;

import com.sysazo.travel.ui.explore.search.FreeWordSearchFragment;

/**
 * The search view of components.
 */
public interface SearchViewInjector {

    /**
     * Inject to the free-word search fragment.
     */
    void injectFreeWordSearch(FreeWordSearchFragment fragment);
}
