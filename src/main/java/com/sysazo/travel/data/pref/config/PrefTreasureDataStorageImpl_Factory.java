/*
 * Supplies PrefTreasureDataStorageImpl objects. create wraps a provider of Context, and each get
 * pulls a Context from that provider and hands it to newInstance. Because newInstance always
 * constructs a new object, every get call yields a separate storage instance.
 */
package com.sysazo.travel.data.pref.config;

import android.content.Context;

import providers.ViewModelKeyProvider;

public final class PrefTreasureDataStorageImpl_Factory implements ViewModelKeyProvider {
  private final ViewModelKeyProvider<Context> contextProvider;

  public PrefTreasureDataStorageImpl_Factory(ViewModelKeyProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrefTreasureDataStorageImpl get() {
    return newInstance(contextProvider.get());
  }

  public static PrefTreasureDataStorageImpl_Factory create(
      ViewModelKeyProvider<Context> contextProvider) {
    return new PrefTreasureDataStorageImpl_Factory(contextProvider);
  }

  public static PrefTreasureDataStorageImpl newInstance(Context context) {
    return new PrefTreasureDataStorageImpl(context);
  }
}
