/*
 * Writes a CheckPlanSnackbar into a MapSearchResultFragment's snackBarCreator field through a
 * static method that takes the target instance.
 */
package app.mapsearch.result;

import app.common.CheckPlanSnackbar;

import injectors.MembersInjector;

public final class MapSearchResultMembersInjector implements MembersInjector<MapSearchResultFragment> {

  // Sets the snackbar dependency on the fragment.
  public static void injectField(
      MapSearchResultFragment instance, CheckPlanSnackbar sna) {
    // A null instance throws NullPointerException here.
    instance.snackBarCreator = sna;
  }
}
