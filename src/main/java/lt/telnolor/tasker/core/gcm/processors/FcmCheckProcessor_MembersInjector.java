/*
 * Dagger members injector for FcmCheckProcessor. It writes a single event bus into the processor's
 * field.
 */
package lt.telnolor.tasker.core.gcm.processors;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;

public final class FcmCheckProcessor_MembersInjector implements MembersInjector<FcmCheckProcessor> {
  private final Provider<EventBus> eventBusProvider;

  public FcmCheckProcessor_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FcmCheckProcessor> create(Provider<EventBus> eventBusProvider) {
    return new FcmCheckProcessor_MembersInjector(eventBusProvider);
  }

  public static void setEventBus(FcmCheckProcessor instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * Resolves the provider once per injected instance.
   */
  @Override
  public void injectMembers(FcmCheckProcessor instance) {
    setEventBus(instance, eventBusProvider.get());
  }
}
