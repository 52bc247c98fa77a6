/*
 * Injects a Tracker into a BaseActivity: injectMembers takes one instance from the provider and
 * hands it to injectPrefField, which writes it to the activity's pref field.
 */
package com.sysazo.travel.ui;

import javax.inject.Provider;

import dagger.MembersInjector;

import tracking.Tracker;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Tracker> prefProvider;

  public BaseActivityMembersInjector(Provider<Tracker> prefProvider) {
    this.prefProvider = prefProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectPrefField(instance, prefProvider.get());
  }

  public static void injectPrefField(BaseActivity instance, Tracker pref) {
    instance.pref = pref;
  }
}
