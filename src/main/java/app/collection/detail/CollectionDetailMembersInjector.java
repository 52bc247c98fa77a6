/*
 * Gives a collection-detail fragment its snackbar helper by writing its snackBarCreator field
 * directly, so that field must be visible from this package.
 */
package app.collection.detail;

import app.common.CheckPlanSnackbar;

import com.sysazo.travel.ui.collection.detail.CollectionDetailFragment;

import injectors.MembersInjector;

public final class CollectionDetailMembersInjector implements MembersInjector<CollectionDetailFragment> {
    public static void injectMembers(CollectionDetailFragment collectionDetailFragment, CheckPlanSnackbar checkPlanSnackbar) {
        collectionDetailFragment.snackBarCreator = checkPlanSnackbar;
    }
}
