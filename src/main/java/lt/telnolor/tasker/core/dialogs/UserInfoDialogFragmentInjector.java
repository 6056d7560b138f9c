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

/**
 * Fills UserInfoDialogFragment: the six base dialog members, then its account session, storage,
 * logger and event bus.
 */
public final class UserInfoDialogFragmentInjector implements MembersInjector<UserInfoDialogFragment> {
  private final Provider<EventLogger> analyticsProvider;
  private final Provider<MaterialBase> taskRepositoryProvider;
  private final Provider<ScreenLogger> eventTrackerProvider;
  /**
   * Provider names do not match their types; the type decides what is injected.
   */
  private final Provider<Logger> prefsProvider;
  private final Provider<DelegatingLogger> eventHelperProvider;
  private final Provider<SettingsSingleton> otherHelperProvider;
  private final Provider<AccountSession> authServiceProvider;
  private final Provider<Storage> sessionManagerProvider;
  private final Provider<EventBus> syncServiceProvider;

  public UserInfoDialogFragmentInjector(Provider<EventLogger> analyticsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> eventTrackerProvider,
      Provider<Logger> prefsProvider,
      Provider<DelegatingLogger> eventHelperProvider,
      Provider<SettingsSingleton> otherHelperProvider,
      Provider<AccountSession> authServiceProvider,
      Provider<Storage> sessionManagerProvider,
      Provider<EventBus> syncServiceProvider) {
    this.analyticsProvider = analyticsProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.prefsProvider = prefsProvider;
    this.eventHelperProvider = eventHelperProvider;
    this.otherHelperProvider = otherHelperProvider;
    this.authServiceProvider = authServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.syncServiceProvider = syncServiceProvider;
  }

  public static MembersInjector<UserInfoDialogFragment> create(Provider<EventLogger> analyticsProvider,
      Provider<MaterialBase> taskRepositoryProvider,
      Provider<ScreenLogger> eventTrackerProvider,
      Provider<Logger> prefsProvider,
      Provider<DelegatingLogger> eventHelperProvider,
      Provider<SettingsSingleton> otherHelperProvider,
      Provider<AccountSession> authServiceProvider,
      Provider<Storage> sessionManagerProvider,
      Provider<EventBus> syncServiceProvider) {
    return new UserInfoDialogFragmentInjector(analyticsProvider, taskRepositoryProvider, eventTrackerProvider, prefsProvider, eventHelperProvider, otherHelperProvider, authServiceProvider, sessionManagerProvider, syncServiceProvider);
  }

  public static void setAuthService(UserInfoDialogFragment instance, AccountSession authService) {
    instance.authService = authService;
  }

  public static void setSyncService(UserInfoDialogFragment instance, EventBus syncService) {
    instance.syncService = syncService;
  }

  public static void setLogger(UserInfoDialogFragment instance, DelegatingLogger logger) {
    // The logger comes from the same provider as the base eventHelper member, so both receive a
    // value of the same type.
    instance.logger = logger;
  }

  public static void setSessionManager(UserInfoDialogFragment instance, Storage sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Base members go in first, then the subclass fields; everything must be set before
   * createContent uses authService.
   */
  @Override
  public void injectMembers(UserInfoDialogFragment instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskRepositoryProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, eventTrackerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, prefsProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, eventHelperProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, otherHelperProvider.get());
    setAuthService(instance, authServiceProvider.get());
    setSessionManager(instance, sessionManagerProvider.get());
    // Calls eventHelperProvider a second time, so the logger matches the base member only if that
    // binding is scoped.
    setLogger(instance, eventHelperProvider.get());
    setSyncService(instance, syncServiceProvider.get());
  }
}
