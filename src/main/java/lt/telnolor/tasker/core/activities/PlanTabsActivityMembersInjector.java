package lt.telnolor.tasker.core.activities;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;

/**
 * Dagger members injector for PlanTabsActivity. It sets the shared activity fields, then apiConfig
 * and apiKeyProvider.
 */
public final class PlanTabsActivityMembersInjector implements MembersInjector<PlanTabsActivity> {
  /**
   * settingsProvider feeds two fields: ActivityMembersInjector.injectEventLogger and
   * injectApiKeyProvider.
   */
  private final Provider<EventLogger> settingsProvider;

  private final Provider<ClientConfiguration> contextProvider;

  private final Provider<ScreenLogger> eventBusProvider;

  private final Provider<DelegatingLogger> preferencesProvider;

  private final Provider<EventBus> syncServiceProvider;

  private final Provider<AccountSession> authProvider;

  private final Provider<Logger> navigatorProvider;

  public PlanTabsActivityMembersInjector(
      Provider<EventLogger> settingsProvider,
      Provider<ClientConfiguration> contextProvider,
      Provider<ScreenLogger> eventBusProvider,
      Provider<DelegatingLogger> preferencesProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<Logger> navigatorProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.authProvider = authProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Each provider call is made separately. Where one provider feeds several fields, those fields
   * share an object only if the binding is scoped.
   */
  @Override
  public void injectMembers(PlanTabsActivity instance) {
    ActivityMembersInjector.injectEventLogger(instance, settingsProvider.get());
    ActivityMembersInjector.injectSettings(instance, contextProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, eventBusProvider.get());
    ActivityMembersInjector.injectLog(instance, preferencesProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, preferencesProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, syncServiceProvider.get());
    ActivityMembersInjector.injectAuth(instance, authProvider.get());
    injectApiConfig(instance, navigatorProvider.get());
    // settingsProvider is resolved a second time here. The EventLogger in apiKeyProvider is the
    // same object as the superclass settings only under a scoped binding.
    injectApiKeyProvider(instance, settingsProvider.get());
  }

  /**
   * Static factory mirroring the constructor's order.
   */
  public static MembersInjector<PlanTabsActivity> create(
      Provider<EventLogger> settingsProvider,
      Provider<ClientConfiguration> contextProvider,
      Provider<ScreenLogger> eventBusProvider,
      Provider<DelegatingLogger> preferencesProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<Logger> navigatorProvider) {
    return new PlanTabsActivityMembersInjector(settingsProvider, contextProvider, eventBusProvider, preferencesProvider, syncServiceProvider, authProvider, navigatorProvider);
  }

  /**
   * Writes apiConfig directly; the field must be non-private.
   */
  public static void injectApiConfig(PlanTabsActivity instance,
      Logger apiConfig) {
    instance.apiConfig = apiConfig;
  }

  public static void injectApiKeyProvider(PlanTabsActivity instance, EventLogger apiKeyProvider) {
    instance.apiKeyProvider = apiKeyProvider;
  }
}
