/*
 * Dagger members injector for GcmOnlineRequestProcessor. It sets the single eventBus field from
 * its provider.
 */
package lt.telnolor.tasker.core.gcm.processors;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;

public final class GcmOnlineRequestProcessor_MembersInjector implements MembersInjector<GcmOnlineRequestProcessor> {
  private final Provider<EventBus> eventBusProvider;

  public GcmOnlineRequestProcessor_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<GcmOnlineRequestProcessor> create(
      Provider<EventBus> eventBusProvider) {
    return new GcmOnlineRequestProcessor_MembersInjector(eventBusProvider);
  }

  public static void setEventBus(GcmOnlineRequestProcessor instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Calls get() once for each processor it injects, so an unscoped binding yields a fresh bus each
   * time.
   */
  @Override
  public void injectMembers(GcmOnlineRequestProcessor instance) {
    setEventBus(instance, eventBusProvider.get());
  }
}
