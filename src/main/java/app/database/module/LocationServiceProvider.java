/*
 * Supplies an AdViewFactory obtained from AppModule.provideStorageHelper with the given Context,
 * returned through vl.d_2.d.
 */
package app.database.module;

import android.content.Context;

import app.common.AdViewFactory;

public final class LocationServiceProvider implements providers.ViewModelKeyProvider {
  public static AdViewFactory provide(AppModule appModule, Context context) {
    return vl.d_2.d(appModule.provideStorageHelper(context));
  }
}
