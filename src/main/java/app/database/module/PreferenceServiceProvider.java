/*
 * Supplies the CoroutineDispatcher from AppModule.provideDispatcher, returned through vl.d_2.d.
 */
package app.database.module;

public final class PreferenceServiceProvider implements providers.ViewModelKeyProvider {
  public static kotlinx.coroutines.CoroutineDispatcher provide(AppModule appModule) {
    return vl.d_2.d(appModule.provideDispatcher());
  }
}
