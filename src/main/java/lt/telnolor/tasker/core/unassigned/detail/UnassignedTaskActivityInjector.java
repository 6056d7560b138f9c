/*
 * Fills an UnassignedTaskActivity's injected fields from eight providers. injectMembers first sets
 * the base-activity fields through ActivityMembersInjector, then this class's four own fields
 * through the static inject helpers, which write the package-visible fields directly. Field names
 * here do not match their types; the type parameter of each Provider decides what it supplies.
 */
package lt.telnolor.tasker.core.unassigned.detail;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.activities.ActivityMembersInjector;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;

public final class UnassignedTaskActivityInjector implements MembersInjector<UnassignedTaskActivity> {
  /**
   * locationProvider supplies the EventLogger, clockProvider the ClientConfiguration and
   * timeFormatter the ScreenLogger; all three go only to base-activity fields.
   */
  private final Provider<EventLogger> locationProvider;

  private final Provider<ClientConfiguration> clockProvider;

  private final Provider<ScreenLogger> timeFormatter;

  /**
   * clock supplies the DelegatingLogger, presenter the AccountSession, navigator the Storage and
   * eventBus the Logger.
   */
  private final Provider<DelegatingLogger> clock;

  private final Provider<EventBus> syncClient;

  private final Provider<AccountSession> presenter;

  private final Provider<Storage> navigator;

  private final Provider<Logger> eventBus;

  public UnassignedTaskActivityInjector(Provider<EventLogger> locationProvider,
      Provider<ClientConfiguration> clockProvider, Provider<ScreenLogger> timeFormatter,
      Provider<DelegatingLogger> clock, Provider<EventBus> syncClient,
      Provider<AccountSession> presenter, Provider<Storage> navigator,
      Provider<Logger> eventBus) {
    this.locationProvider = locationProvider;
    this.clockProvider = clockProvider;
    this.timeFormatter = timeFormatter;
    this.clock = clock;
    this.syncClient = syncClient;
    this.presenter = presenter;
    this.navigator = navigator;
    this.eventBus = eventBus;
  }

  public static MembersInjector<UnassignedTaskActivity> create(
      Provider<EventLogger> locationProvider, Provider<ClientConfiguration> clockProvider,
      Provider<ScreenLogger> timeFormatter, Provider<DelegatingLogger> clock,
      Provider<EventBus> syncClient, Provider<AccountSession> presenter,
      Provider<Storage> navigator, Provider<Logger> eventBus) {
    return new UnassignedTaskActivityInjector(
        locationProvider,
        clockProvider,
        timeFormatter,
        clock,
        syncClient,
        presenter,
        navigator,
        eventBus
    );
  }

  public static void injectSyncClient(UnassignedTaskActivity instance, EventBus syncClient) {
    instance.syncClient = syncClient;
  }

  public static void injectClock(UnassignedTaskActivity instance, DelegatingLogger clock) {
    instance.clock = clock;
  }

  public static void injectEventBus(UnassignedTaskActivity instance, Logger eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNavigator(UnassignedTaskActivity instance, Storage navigator) {
    instance.navigator = navigator;
  }

  @Override
  public void injectMembers(UnassignedTaskActivity instance) {
    ActivityMembersInjector.injectEventLogger(instance, locationProvider.get());
    ActivityMembersInjector.injectSettings(instance, clockProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, timeFormatter.get());
    // clock.get() is called three times per injection, here for the delegating logger, next for
    // the log field and at the end for the activity's own clock field; whether these are one
    // object depends on how the provider is bound.
    ActivityMembersInjector.injectDelegatingLogger(instance, clock.get());
    ActivityMembersInjector.injectLog(instance, clock.get());
    // syncClient.get() is likewise called twice, for the base event bus and for the activity's
    // syncClient.
    ActivityMembersInjector.injectSyncEventBus(instance, syncClient.get());
    ActivityMembersInjector.injectAuth(instance, presenter.get());
    injectNavigator(instance, navigator.get());
    // Own fields are set after all base fields, in the order navigator, syncClient, eventBus,
    // clock.
    injectSyncClient(instance, syncClient.get());
    injectEventBus(instance, eventBus.get());
    injectClock(instance, clock.get());
  }
}
