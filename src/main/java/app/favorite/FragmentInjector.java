/*
 * Injection contract the fragment component implements; BaseHiltFragment.inject calls
 * injectFragment once per fragment.
 */
package app.favorite;

public interface FragmentInjector {
    void injectFragment(FavoriteDeletePagerFragment fragment);
}
