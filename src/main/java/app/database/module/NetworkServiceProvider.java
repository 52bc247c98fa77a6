/*
 * Supplies a CheckPlanSnackbar obtained from AppModule.provideDeviceHelper with the given Context,
 * returned through vl.d_2.d.
 */
package app.database.module;

import android.content.Context;

import app.common.CheckPlanSnackbar;

public final class NetworkServiceProvider implements providers.ViewModelKeyProvider {
  public static CheckPlanSnackbar provide(AppModule appModule, Context context) {
    return vl.d_2.d(appModule.provideDeviceHelper(context));
  }
}
