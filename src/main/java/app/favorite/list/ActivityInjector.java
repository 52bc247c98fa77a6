/*
 * Injection entry point that fills a SpotListFragment's members from a component.
 */
package app.favorite.list;

public interface ActivityInjector {
    void injectActivity(SpotListFragment spotListFragment);
}
