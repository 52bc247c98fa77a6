package collection;

import app.common2.CheckPlanSnackbar;

import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.GallaNoListFragment;

import injectors.MembersInjector;

public final class GallaNoListMembersInjector implements MembersInjector<GallaNoListFragment> {

    /**
     * Writes the field directly, with no null check, so a null snackbar is stored unchanged.
     */
    public static void injectSpot(GallaNoListFragment instance, CheckPlanSnackbar checkPlanSnackbar) {
        instance.checkPlanSnackbar = checkPlanSnackbar;
    }
}
