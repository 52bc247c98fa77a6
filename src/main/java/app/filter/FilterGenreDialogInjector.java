/*
 * Declares a single method that injects a GenreFilterDialogFragment instance.
 */
package app.filter;

import com.sysazo.travel.ui.filter.GenreFilterDialogFragment;

public interface FilterGenreDialogInjector {
    void injectFilterGenreDialog(GenreFilterDialogFragment genreFilterDialogFragment);
}
