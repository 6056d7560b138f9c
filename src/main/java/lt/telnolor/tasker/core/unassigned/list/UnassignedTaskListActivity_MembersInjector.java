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

/**
 * Fills the base activity fields and this screen's syncRepository from providers. Field names do
 * not match their types; the type decides what each provider supplies.
 */
public final class UnassignedTaskListActivity_MembersInjector
    implements MembersInjector<UnassignedTaskListActivity> {
  private final Provider<EventLogger> settingsProvider;

  private final Provider<ClientConfiguration> navigatorProvider;

  private final Provider<ScreenLogger> preferencesProvider;

  private final Provider<DelegatingLogger> cacheProvider;

  private final Provider<EventBus> syncRepositoryProvider;

  private final Provider<AccountSession> sessionProvider;

  public UnassignedTaskListActivity_MembersInjector(
      Provider<EventLogger> settingsProvider,
      Provider<ClientConfiguration> navigatorProvider,
      Provider<ScreenLogger> preferencesProvider,
      Provider<DelegatingLogger> cacheProvider,
      Provider<EventBus> syncRepositoryProvider,
      Provider<AccountSession> sessionProvider) {
    this.settingsProvider = settingsProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cacheProvider = cacheProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<UnassignedTaskListActivity> create(
      Provider<EventLogger> settingsProvider,
      Provider<ClientConfiguration> navigatorProvider,
      Provider<ScreenLogger> preferencesProvider,
      Provider<DelegatingLogger> cacheProvider,
      Provider<EventBus> syncRepositoryProvider,
      Provider<AccountSession> sessionProvider) {
    return new UnassignedTaskListActivity_MembersInjector(
        settingsProvider,
        navigatorProvider,
        preferencesProvider,
        cacheProvider,
        syncRepositoryProvider,
        sessionProvider);
  }

  /**
   * Every get() runs once per injection, so scoped or unscoped bindings behave as the component
   * defines them.
   */
  @Override
  public void injectMembers(UnassignedTaskListActivity instance) {
    ActivityMembersInjector.injectEventLogger(instance, settingsProvider.get());
    ActivityMembersInjector.injectSettings(instance, navigatorProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, preferencesProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, cacheProvider.get());
    // The same DelegatingLogger provider feeds two base fields, and the EventBus provider feeds
    // two as well; with an unscoped binding each call may return a different instance.
    ActivityMembersInjector.injectLog(instance, cacheProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, syncRepositoryProvider.get());
    ActivityMembersInjector.injectAuth(instance, sessionProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
  }

  /**
   * Writes the package-private field directly, so syncRepository must stay non-private.
   */
  public static void injectSyncRepository(
      UnassignedTaskListActivity instance, EventBus syncRepository) {
    instance.syncRepository = syncRepository;
  }
}
