/*
 * Injection entry point that fills a SpotSearchFragment's members from a component.
 */
package app.favorite.list;

public interface FragmentInjector {
    void injectFragment(SpotSearchFragment SpotSearchFragment);
}
