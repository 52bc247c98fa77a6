/*
 * Assigns the given CheckPlanSnackbar to the fragment's snackBarCreator field, the one member this
 * injector fills.
 */
package app.map;

import app.common.CheckPlanSnackbar;

import injectors.MembersInjector;

public final class HomeEditMapMembersInjector implements MembersInjector<MapTopFragment> {
    public static void injectFields(MapTopFragment mapTopFragment, CheckPlanSnackbar checkPlanSnackbar) {
        mapTopFragment.snackBarCreator = checkPlanSnackbar;
    }
}
