/*
 * Gives a favorite-list fragment its snackbar helper by assigning its snackBarCreator field
 * directly, with no null check.
 */
package app.favorite.list;

import app.common.CheckPlanSnackbar;

import injectors.MembersInjector;

public final class FavoriteListMembersInjector implements MembersInjector<FavoriteListFragment> {
    public static void injectMembers(FavoriteListFragment favoriteListFragment, CheckPlanSnackbar checkPlanSnackbar) {
        favoriteListFragment.snackBarCreator = checkPlanSnackbar;
    }
}
