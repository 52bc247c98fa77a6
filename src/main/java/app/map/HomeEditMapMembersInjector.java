package app.map;

import app.common2.CheckPlanSnackbar;

import jl.a_2;

public final class HomeEditMapMembersInjector implements a_2<MapTopFragment> {
    public static void injectFields(MapTopFragment mapTopFragment, CheckPlanSnackbar checkPlanSnackbar) {
        // Direct assignment means snackBarCreator must stay accessible within this package.
        mapTopFragment.snackBarCreator = checkPlanSnackbar;
    }
}
