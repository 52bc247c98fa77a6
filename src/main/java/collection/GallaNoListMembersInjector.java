/*
 * Assigns a CheckPlanSnackbar to the snackBarCreator field of a GallaNoListForPlanFragment through
 * a static helper, so injection code can set that member from outside.
 */
package collection;

import app.common.CheckPlanSnackbar;

import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.GallaNoListForPlanFragment;

import injectors.MembersInjector;

public final class GallaNoListMembersInjector implements MembersInjector<GallaNoListForPlanFragment> {

    public static void injectSpot(GallaNoListForPlanFragment instance, CheckPlanSnackbar checkPlanSnackbar) {
        instance.snackBarCreator = checkPlanSnackbar;
    }
}
