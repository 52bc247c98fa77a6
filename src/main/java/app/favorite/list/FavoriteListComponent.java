/*
 * Declares the one injection entry point that receives a favorite-list fragment.
 */
package app.favorite.list;

public interface FavoriteListComponent {
    void injectFragment(FavoriteListFragment favoriteListFragment);
}
