/*
 * Fills the dependencies of UnassignedTaskListActivity from a set of Providers. The constructor,
 * or the equivalent static create factory, stores one provider per dependency. injectMembers asks
 * every provider for a value on each call. The values go to base-activity fields through
 * ActivityMembersInjector's static setters and to the activity's own syncRepository field through
 * injectSyncRepository. Whether repeated get calls return the same instance depends on each
 * provider.
 */
package lt.telnolor.tasker.core.unassigned.list;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.activities.ActivityMembersInjector;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;

public final class UnassignedTaskListActivity_MembersInjector
    implements MembersInjector<UnassignedTaskListActivity> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ClientConfiguration> clientConfigurationProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AccountSession> sessionProvider;

  public UnassignedTaskListActivity_MembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AccountSession> sessionProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.eventBusProvider = eventBusProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and simply forwards them.
   */
  public static MembersInjector<UnassignedTaskListActivity> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AccountSession> sessionProvider) {
    return new UnassignedTaskListActivity_MembersInjector(
        eventLoggerProvider,
        clientConfigurationProvider,
        screenLoggerProvider,
        delegatingLoggerProvider,
        eventBusProvider,
        sessionProvider);
  }

  @Override
  public void injectMembers(UnassignedTaskListActivity instance) {
    // Base-class fields are set first and the activity's own field last; the activity reads none
    // of them until after inject returns in onCreate.
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    // The delegating logger provider is read twice, once for the delegating logger field and once
    // for the log field.
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    // The EventBus provider is also read twice: here for the base activity's sync event bus and
    // below for syncRepository, which the list loader posts its job to.
    ActivityMembersInjector.injectSyncEventBus(instance, eventBusProvider.get());
    ActivityMembersInjector.injectAuth(instance, sessionProvider.get());
    injectSyncRepository(instance, eventBusProvider.get());
  }

  /**
   * This is static and assigns the package-private field directly, which works only because this
   * class is in the activity's package.
   */
  public static void injectSyncRepository(
      UnassignedTaskListActivity instance, EventBus syncRepository) {
    instance.syncRepository = syncRepository;
  }
}
