/*
 * Supplies a FirebaseRemoteConfig from AppModule.provideFirebaseRemoteConfig, given settings such
 * as RemoteConfigClientProvider returns, through vl.d_2.d.
 */
package app.database.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigProvider implements providers.ViewModelKeyProvider {
  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provide(AppModule appModule,
      FirebaseRemoteConfigSettings remoteConfigSettings) {
    return vl.d_2.d(appModule.provideFirebaseRemoteConfig(remoteConfigSettings));
  }
}
