/*
 * Supplies a ResourceHelper obtained from AppModule.provideResourceHelper with the given Context,
 * returned through vl.d_2.d.
 */
package app.database.module;

import android.content.Context;

import app.common.ResourceHelper;

public final class ConnectivityServiceProvider implements providers.ViewModelKeyProvider {
  public static ResourceHelper provide(AppModule appModule, Context context) {
    return vl.d_2.d(appModule.provideResourceHelper(context));
  }
}
