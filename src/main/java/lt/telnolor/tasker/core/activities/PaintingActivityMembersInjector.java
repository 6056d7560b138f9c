/*
 * Fills a PaintingActivity's fields from seven providers. The ActivityMembersInjector setters
 * cover the base activity fields, then injectPaintingHelper stores a Storage. No
 * BaseTaskActivityMembersInjector setter is called, so no task repository or task logger is
 * requested. delegatingLoggerProvider is read twice, making eight get() calls per injection.
 */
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

public final class PaintingActivityMembersInjector implements MembersInjector<PaintingActivity> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ClientConfiguration> clientConfigurationProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<EventBus> syncServiceProvider;

  private final Provider<AccountSession> authProvider;

  /**
   * The only provider used outside the shared setters; its Storage goes into paintingHelper.
   */
  private final Provider<Storage> storageProvider;

  /**
   * The seven provider types are distinct, so a wrong argument order fails to compile. Each
   * provider is only stored here, not resolved.
   */
  public PaintingActivityMembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<Storage> storageProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.clientConfigurationProvider = clientConfigurationProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.authProvider = authProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * The shared activity fields are set first, then paintingHelper from storageProvider.
   */
  @Override
  public void injectMembers(PaintingActivity instance) {
    ActivityMembersInjector.injectEventLogger(instance, eventLoggerProvider.get());
    ActivityMembersInjector.injectSettings(instance, clientConfigurationProvider.get());
    ActivityMembersInjector.injectScreenLogger(instance, screenLoggerProvider.get());
    ActivityMembersInjector.injectLog(instance, delegatingLoggerProvider.get());
    // Second call to delegatingLoggerProvider.get(). Prefs and preferences hold one object only if the
    // binding is scoped.
    ActivityMembersInjector.injectDelegatingLogger(instance, delegatingLoggerProvider.get());
    ActivityMembersInjector.injectSyncEventBus(instance, syncServiceProvider.get());
    ActivityMembersInjector.injectAuth(instance, authProvider.get());
    // Runs after all seven shared setters, so paintingHelper is the last field written.
    injectPaintingHelper(instance, storageProvider.get());
  }

  /**
   * Forwards the seven providers unchanged to the constructor.
   */
  public static MembersInjector<PaintingActivity> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<ClientConfiguration> clientConfigurationProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<EventBus> syncServiceProvider,
      Provider<AccountSession> authProvider,
      Provider<Storage> storageProvider) {
    return new PaintingActivityMembersInjector(eventLoggerProvider, clientConfigurationProvider, screenLoggerProvider, delegatingLoggerProvider, syncServiceProvider, authProvider, storageProvider);
  }

  /**
   * Assigns paintingHelper directly from another class, so the field must be visible within the
   * package.
   */
  public static void injectPaintingHelper(PaintingActivity instance,
      Storage paintingHelper) {
    instance.paintingHelper = paintingHelper;
  }
}
