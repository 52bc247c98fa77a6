/*
 * Sets the snackBarCreator field of a SpotDetailFragment to the given CheckPlanSnackbar through a
 * static helper.
 */
package app.spotdetail;

import app.common.CheckPlanSnackbar;

public final class SpotDetailViewModelInjector implements injectors.MembersInjector<SpotDetailFragment> {

   public static void injectDependency(SpotDetailFragment instance, CheckPlanSnackbar checkPlanSnackbar) {
      instance.snackBarCreator = checkPlanSnackbar;
   }
}
