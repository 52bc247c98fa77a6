/*
 * Supplies a PrefPlanSettingsStorage obtained from AppModule.providePlanSettingsStorage with the
 * given Context, and returns it through vl.d_2.d.
 */
package app.database.module;

import android.content.Context;

import com.sysazo.travel.data.pref.config.PrefPlanSettingsStorage;

public final class PlanSettingsProvider implements providers.ViewModelKeyProvider {
  public static PrefPlanSettingsStorage provide(AppModule appModule, Context context) {
    return vl.d_2.d(appModule.providePlanSettingsStorage(context));
  }
}
