/*
 * Writes a CheckPlanSnackbar into a SavedSpotMapFragment's snackBarCreator field from outside the
 * fragment; the class holds no state and has only this static helper.
 */
package app.base;

import com.sysazo.travel.ui.favorite.spot.SavedSpotMapFragment;

import app.common.CheckPlanSnackbar;

import injectors.MembersInjector;

public final class SavedSpotListFragmentMembersInjector implements MembersInjector<SavedSpotMapFragment> {
    /**
     * The field is assigned as given, so passing null clears any earlier value.
     */
    public static void injectSpotFactory(final SavedSpotMapFragment instance, final CheckPlanSnackbar snackBarCreator) {
        instance.snackBarCreator = snackBarCreator;
    }
}
