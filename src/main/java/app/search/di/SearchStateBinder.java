/*
 * Sets the search fragment's snackBarCreator field from a static method; the class keeps no state
 * of its own.
 */
package app.search.di;

import app.common.CheckPlanSnackbar;

import com.sysazo.travel.ui.explore.search.FreeWordSearchFragment;

import injectors.MembersInjector;

/**
 * Injects the members of the search fragment.
 */
public final class SearchStateBinder implements MembersInjector<FreeWordSearchFragment> {

    public static void setState(FreeWordSearchFragment freeWordSearchFragment, CheckPlanSnackbar snackbar) {
        freeWordSearchFragment.snackBarCreator = snackbar;
    }
}
