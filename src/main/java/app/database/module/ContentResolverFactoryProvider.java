/*
 * Supplies a LocalStore obtained from AppModule.provideLocalStore with the given Context, returned
 * through vl.d_2.d.
 */
package app.database.module;

import android.content.Context;

import app.storage.LocalStore;

public final class ContentResolverFactoryProvider implements providers.ViewModelKeyProvider {
  public static LocalStore provide(AppModule appModule, Context context) {
    return vl.d_2.d(appModule.provideLocalStore(context));
  }
}
