/*
 * Dagger members injector that fills a UserInfoDialogFragment's fields from nine providers.
 * injectMembers first sets the six base-class members through BaseDialogFragment_MembersInjector,
 * then the four fields declared on the fragment, taking a value from the matching provider for
 * each one at call time. The static setters write the fragment's package-private fields directly,
 * which works because the injector shares the fragment's package.
 */
package lt.telnolor.tasker.core.dialogs;

import javax.inject.Provider;

import dagger.MembersInjector;

import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import app.logging.Logger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.sync_abs.job.events.EventBus;

public final class UserInfoDialogFragmentInjector implements MembersInjector<UserInfoDialogFragment> {
  /**
   * The providers are stored rather than their values, so each injection asks them again.
   */
  private final Provider<EventLogger> analyticsProvider;
  private final Provider<MaterialBase> taskRepositoryProvider;
  private final Provider<ScreenLogger> screenLoggerProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<DelegatingLogger> delegatingLoggerProvider;
  private final Provider<SettingsSingleton> settingsSingletonProvider;
  private final Provider<AccountSession> authServiceProvider;
  private final Provider<Storage> storageProvider;
  private final Provider<EventBus> eventBusProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public UserInfoDialogFragmentInjector(Provider<EventLogger> analyticsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<AccountSession> authServiceProvider,
      Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider) {
    this.analyticsProvider = analyticsProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.settingsSingletonProvider = settingsSingletonProvider;
    this.authServiceProvider = authServiceProvider;
    this.storageProvider = storageProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Every parameter is a distinct Provider type, so a swapped argument fails to compile rather
   * than feeding the wrong field.
   */
  public static MembersInjector<UserInfoDialogFragment> create(Provider<EventLogger> analyticsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<AccountSession> authServiceProvider,
      Provider<Storage> storageProvider,
      Provider<EventBus> eventBusProvider) {
    return new UserInfoDialogFragmentInjector(analyticsProvider, taskRepositoryProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, settingsSingletonProvider, authServiceProvider, storageProvider, eventBusProvider);
  }

  /**
   * Each setter assigns one field directly with no null check, so a null provider value is stored
   * as is.
   */
  public static void setAuthService(UserInfoDialogFragment instance, AccountSession authService) {
    instance.authService = authService;
  }

  public static void setSyncService(UserInfoDialogFragment instance, EventBus syncService) {
    instance.syncService = syncService;
  }

  public static void setLogger(UserInfoDialogFragment instance, DelegatingLogger logger) {
    instance.logger = logger;
  }

  public static void setSessionManager(UserInfoDialogFragment instance, Storage sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @Override
  public void injectMembers(UserInfoDialogFragment instance) {
    // The provider names do not match the inject method names: for example, screenLoggerProvider
    // feeds injectEventTracker and loggerProvider feeds injectPrefs. Keep this mapping when adding
    // members.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsSingletonProvider.get());
    // The fragment's own fields follow the base members; none of these setters reads another
    // field, so their order among themselves has no effect.
    setAuthService(instance, authServiceProvider.get());
    setSessionManager(instance, storageProvider.get());
    // Calls delegatingLoggerProvider a second time, so the logger matches the base member only if that
    // binding is scoped.
    setLogger(instance, delegatingLoggerProvider.get());
    setSyncService(instance, eventBusProvider.get());
  }
}
