package lt.telnolor.tasker.core.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;

/**
 * Dagger members injector for PaintingActivity. Only the ActivityMembersInjector fields are set,
 * plus paintingHelper; no BaseTaskActivityMembersInjector step runs.
 */
public final class PaintingActivityMembersInjector implements MembersInjector<PaintingActivity> {
  /**
   * The providers are kept in the same order as the constructor and create parameters.
   */
  private final Provider<EventLogger> settingsProvider;

  private final Provider<ClientConfiguration> contextProvider;

  private final Provider<ScreenLogger> eventBusProvider;

  private final Provider<DelegatingLogger> preferencesProvider;

  private final Provider<EventBus> syncServiceProvider;

  private final Provider<AccountSession> authProvider;

  private final Provider<Storage> tabProvider;

  public PaintingActivityMembersInjector(
      Provider<EventLogger> settingsProvider,
      Provider<ClientConfiguration> contextProvider,
      Provider<ScreenLogger> eventBusProvider,
      Provider<DelegatingLogger> preferencesProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<Storage> tabProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.authProvider = authProvider;
    this.tabProvider = tabProvider;
  }

  /**
   * The shared activity fields are set first, then paintingHelper from tabProvider.
   */
  @Override
  public void injectMembers(PaintingActivity instance) {
    ActivityMembersInjector.injectEventLogger(instance, settingsProvider.get());
    ActivityMembersInjector.injectSettings(instance, contextProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, eventBusProvider.get());
    ActivityMembersInjector.injectLog(instance, preferencesProvider.get());
    // Second call to preferencesProvider.get(). Prefs and preferences hold one object only if the
    // binding is scoped.
    ActivityMembersInjector.injectDelegatingLogger(instance, preferencesProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, syncServiceProvider.get());
    ActivityMembersInjector.injectAuth(instance, authProvider.get());
    injectPaintingHelper(instance, tabProvider.get());
  }

  /**
   * Static factory whose parameters follow the constructor's order.
   */
  public static MembersInjector<PaintingActivity> create(
      Provider<EventLogger> settingsProvider,
      Provider<ClientConfiguration> contextProvider,
      Provider<ScreenLogger> eventBusProvider,
      Provider<DelegatingLogger> preferencesProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<Storage> tabProvider) {
    return new PaintingActivityMembersInjector(settingsProvider, contextProvider, eventBusProvider, preferencesProvider, syncServiceProvider, authProvider, tabProvider);
  }

  /**
   * Direct field write: paintingHelper must be reachable from this package.
   */
  public static void injectPaintingHelper(PaintingActivity instance,
      Storage paintingHelper) {
    instance.paintingHelper = paintingHelper;
  }
}
