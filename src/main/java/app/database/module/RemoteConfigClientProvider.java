/*
 * Supplies FirebaseRemoteConfigSettings from AppModule.provideRemoteConfigSettings, needing no
 * input but the module, through vl.d_2.d.
 */
package app.database.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigClientProvider implements providers.ViewModelKeyProvider {
  public static FirebaseRemoteConfigSettings provide(AppModule appModule) {
    return vl.d_2.d(appModule.provideRemoteConfigSettings());
  }
}
