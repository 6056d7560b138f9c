/*
 * Fills a PlanTabsActivity's fields from seven providers. After the ActivityMembersInjector
 * setters, two setters of this class run: injectApiConfig, which receives a Logger, and
 * injectApiKeyProvider, which receives an EventLogger. Both eventLoggerProvider and
 * delegatingLoggerProvider are read twice, so one injection makes nine get() calls.
 */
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

public final class PlanTabsActivityMembersInjector implements MembersInjector<PlanTabsActivity> {
  /**
   * eventLoggerProvider feeds two fields: ActivityMembersInjector.injectEventLogger and
   * injectApiKeyProvider.
   */
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ClientConfiguration> clientConfigurationProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<EventBus> syncServiceProvider;

  private final Provider<AccountSession> authProvider;

  /**
   * Its Logger is written to apiConfig, not to a field named logger.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * The seven provider types are distinct, so a swapped argument fails to compile. Resolution is
   * deferred to injectMembers.
   */
  public PlanTabsActivityMembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<Logger> loggerProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.authProvider = authProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(PlanTabsActivity instance) {
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, syncServiceProvider.get());
    ActivityMembersInjector.injectAuth(instance, authProvider.get());
    // The first of this class's own setters; it runs only after all the shared fields are set.
    injectApiConfig(instance, loggerProvider.get());
    // eventLoggerProvider is resolved a second time here. The EventLogger in apiKeyProvider is the
    // same object as the superclass settings only under a scoped binding.
    injectApiKeyProvider(instance, eventLoggerProvider.get());
  }

  /**
   * Forwards the seven providers, in order, to the constructor.
   */
  public static MembersInjector<PlanTabsActivity> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<Logger> loggerProvider) {
    return new PlanTabsActivityMembersInjector(eventLoggerProvider, clientConfigurationProvider, screenLoggerProvider, delegatingLoggerProvider, syncServiceProvider, authProvider, loggerProvider);
  }

  /**
   * apiConfig is typed Logger, so it accepts whatever loggerProvider returns.
   */
  public static void injectApiConfig(PlanTabsActivity instance,
      Logger apiConfig) {
    instance.apiConfig = apiConfig;
  }

  /**
   * apiKeyProvider is typed EventLogger. It gets the second eventLoggerProvider.get() of an
   * injection, not the first.
   */
  public static void injectApiKeyProvider(PlanTabsActivity instance, EventLogger apiKeyProvider) {
    instance.apiKeyProvider = apiKeyProvider;
  }
}
