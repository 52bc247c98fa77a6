/*
 * Supplies an AlarmScheduler obtained from AppModule.provideSystemHelper with the given Context,
 * returned through vl.d_2.d.
 */
package app.database.module;

import android.content.Context;

import app.alarm.AlarmScheduler;

public final class PermissionServiceProvider implements providers.ViewModelKeyProvider {
  public static AlarmScheduler provide(AppModule appModule, Context context) {
    return vl.d_2.d(appModule.provideSystemHelper(context));
  }
}
