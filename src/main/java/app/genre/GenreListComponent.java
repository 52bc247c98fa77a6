/*
 * Injection entry point that GenreListFragmentBase.inject() calls with the fragment cast to
 * GenreNavigation.
 */
package app.genre;

public interface GenreListComponent {

   void injectGenreList(com.sysazo.travel.ui.genre.GenreNavigation fragment);
}
