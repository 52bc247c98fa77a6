package app.database.module;

import config.RemoteConfigSettings;

/**
 * Result of provideFirebaseRemoteConfig for these settings, returned through vl.d_2.d.
 */
public final class RemoteConfigProvider implements providers.ViewModelKeyProvider {
  public static com.google.firebase.remoteconfig.a_2 provide(AppModule appModule,
      RemoteConfigSettings remoteConfigSettings) {
    return vl.d_2.d(appModule.provideFirebaseRemoteConfig(remoteConfigSettings));
  }
}
