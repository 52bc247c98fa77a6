/*
 * Provider that builds a PrefPlanSettingsStorageImpl from a Context obtained through a
 * ViewModelKeyProvider; create and the constructor both just store that provider.
 */
package com.sysazo.travel.data.pref.config;

import android.content.Context;

import providers.ViewModelKeyProvider;

public final class PrefPlanSettingsStorageImpl_Factory implements ViewModelKeyProvider {
  private final ViewModelKeyProvider<Context> contextProvider;

  public PrefPlanSettingsStorageImpl_Factory(
      ViewModelKeyProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PrefPlanSettingsStorageImpl_Factory create(
      ViewModelKeyProvider<Context>  contextProvider) {
    return new PrefPlanSettingsStorageImpl_Factory(contextProvider);
  }

  public static PrefPlanSettingsStorageImpl newInstance(Context context) {
    return new PrefPlanSettingsStorageImpl(context);
  }

  @Override
  public PrefPlanSettingsStorageImpl get() {
    return newInstance(contextProvider.get());
  }
}
