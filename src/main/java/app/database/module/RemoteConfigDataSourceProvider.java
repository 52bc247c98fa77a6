/*
 * Supplies a RemoteConfigDataSource from AppModule.provideRemoteConfigDataSource, given a
 * FirebaseRemoteConfig such as RemoteConfigProvider returns, through vl.d_2.d.
 */
package app.database.module;

import com.sysazo.travel.data.config.RemoteConfigDataSource;

public final class RemoteConfigDataSourceProvider implements providers.ViewModelKeyProvider {
  public static RemoteConfigDataSource provide(AppModule appModule,
      com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig) {
    return vl.d_2.d(appModule.provideRemoteConfigDataSource(firebaseRemoteConfig));
  }
}
