/*
 * Dagger members injector that fills the heartbeat service's eventBus and logger fields from
 * providers. injectMembers sets the event bus first, then the logger. Each static inject method
 * sets one field and can be called directly.
 */
package lt.telnolor.tasker.core.services;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public final class HeartBeatUserOnlineAlarmServiceMembersInjector implements MembersInjector<HeartBeatUserOnlineAlarmService> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DelegatingLogger> loggerProvider;

  public HeartBeatUserOnlineAlarmServiceMembersInjector(Provider<EventBus> eventBusProvider,
      Provider<DelegatingLogger> loggerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<HeartBeatUserOnlineAlarmService> create(
      Provider<EventBus> eventBusProvider, Provider<DelegatingLogger> loggerProvider) {
    return new HeartBeatUserOnlineAlarmServiceMembersInjector(eventBusProvider, loggerProvider);
  }

  @Override
  public void injectMembers(HeartBeatUserOnlineAlarmService instance) {
    // The providers are asked again on each call, so whether the same instances come back depends
    // on their binding scope.
    injectEventBus(instance, eventBusProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectEventBus(HeartBeatUserOnlineAlarmService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectLogger(HeartBeatUserOnlineAlarmService instance, DelegatingLogger logger) {
    instance.logger = logger;
  }
}
