/*
 * Factory that creates RemoteConfigDataSourceImpl from a FirebaseRemoteConfig supplied by a
 * provider. get fetches the config from the provider and passes it to newInstance. create wraps a
 * provider in a new factory, and newInstance builds directly from a config already in hand.
 */
package com.sysazo.travel.data.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import providers.ViewModelKeyProvider;

public final class RemoteConfigDataSourceImpl_Factory implements ViewModelKeyProvider<RemoteConfigDataSourceImpl> {
  private final ViewModelKeyProvider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public RemoteConfigDataSourceImpl_Factory(
      ViewModelKeyProvider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public RemoteConfigDataSourceImpl get() {
    // No caching: each get call asks the provider again and constructs a separate instance.
    return newInstance(firebaseRemoteConfigProvider.get());
  }

  public static RemoteConfigDataSourceImpl_Factory create(
      ViewModelKeyProvider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new RemoteConfigDataSourceImpl_Factory(firebaseRemoteConfigProvider);
  }

  public static RemoteConfigDataSourceImpl newInstance(FirebaseRemoteConfig firebaseRemoteConfig) {
    return new RemoteConfigDataSourceImpl(firebaseRemoteConfig);
  }
}
