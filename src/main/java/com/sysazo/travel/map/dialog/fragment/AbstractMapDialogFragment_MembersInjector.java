/*
 * Dagger members injector that fills AbstractMapDialogFragment's event sender field. injectMembers
 * asks the provider for an EventSender on every call and passes it to the static
 * injectEventLogRepository, which writes the package-private field directly. The static form lets
 * that assignment happen without an injector instance.
 */
package com.sysazo.travel.map.dialog.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.repository.EventSender;

public final class AbstractMapDialogFragment_MembersInjector implements MembersInjector<AbstractMapDialogFragment> {
  private final Provider<EventSender> eventLogRepositoryProvider;

  public AbstractMapDialogFragment_MembersInjector(
      Provider<EventSender> eventLogRepositoryProvider) {
    this.eventLogRepositoryProvider = eventLogRepositoryProvider;
  }

  public static MembersInjector<AbstractMapDialogFragment> create(
      Provider<EventSender> eventLogRepositoryProvider) {
    return new AbstractMapDialogFragment_MembersInjector(eventLogRepositoryProvider);
  }

  @Override
  public void injectMembers(AbstractMapDialogFragment instance) {
    injectEventLogRepository(instance, eventLogRepositoryProvider.get());
  }

  public static void injectEventLogRepository(AbstractMapDialogFragment instance,
      EventSender eventLogRepository) {
    instance.eventLogRepository = eventLogRepository;
  }
}
