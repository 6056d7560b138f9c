package lt.telnolor.tasker.core.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;
import app.task.repository.MaterialBase;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.StandartizedWorkDao;
import lt.telnolor.tasker.core.dao.WorkDao;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects the fields of NewWorkDialog, both those declared in BaseDialogFragment and those of
 * NewWorkDialog itself, from twelve providers held for the injector's lifetime.
 */
public final class NewWorkDialogMembersInjector implements MembersInjector<NewWorkDialog> {
  private final Provider<lt.telnolor.tasker.core.utils.analytics.EventLogger> settingsProvider;

  private final Provider<MaterialBase> apiProvider;

  private final Provider<ScreenLogger> deviceInfoProvider;

  private final Provider<Logger> clockProvider;

  private final Provider<DelegatingLogger> cacheProvider;

  private final Provider<SettingsSingleton> tasksProvider;

  private final Provider<TaskLogger> notifierProvider;

  private final Provider<StandartizedWorkDao> repositoryProvider;

  private final Provider<WorkDao> syncServiceProvider;

  private final Provider<lt.telnolor.tasker.core.dao.UserDao> prefsProvider;

  private final Provider<AccountSession> sessionProvider;

  private final Provider<ClientConfiguration> taskNotifierProvider;

  /**
   * Each provider is stored as given and is only queried inside injectMembers, so every injection
   * calls get() again.
   */
  public NewWorkDialogMembersInjector(Provider<lt.telnolor.tasker.core.utils.analytics.EventLogger> settingsProvider,
      Provider<MaterialBase> apiProvider,
      Provider<ScreenLogger> deviceInfoProvider,
      Provider<Logger> clockProvider,
      Provider<DelegatingLogger> cacheProvider,
      Provider<SettingsSingleton> tasksProvider,
      Provider<TaskLogger> notifierProvider,
      Provider<StandartizedWorkDao> repositoryProvider,
      Provider<WorkDao> syncServiceProvider,
      Provider<lt.telnolor.tasker.core.dao.UserDao> prefsProvider,
      Provider<AccountSession> sessionProvider,
      Provider<ClientConfiguration> taskNotifierProvider) {
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.clockProvider = clockProvider;
    this.cacheProvider = cacheProvider;
    this.tasksProvider = tasksProvider;
    this.notifierProvider = notifierProvider;
    this.repositoryProvider = repositoryProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
    this.taskNotifierProvider = taskNotifierProvider;
  }

  /**
   * Static factory that takes the same providers in the same order as the constructor; the order
   * matters because several parameters share a type family.
   */
  public static MembersInjector<NewWorkDialog> create(
      Provider<lt.telnolor.tasker.core.utils.analytics.EventLogger> settingsProvider,
      Provider<MaterialBase> apiProvider,
      Provider<ScreenLogger> deviceInfoProvider,
      Provider<Logger> clockProvider,
      Provider<DelegatingLogger> cacheProvider,
      Provider<SettingsSingleton> tasksProvider,
      Provider<TaskLogger> notifierProvider,
      Provider<StandartizedWorkDao> repositoryProvider,
      Provider<WorkDao> syncServiceProvider,
      Provider<lt.telnolor.tasker.core.dao.UserDao> prefsProvider,
      Provider<AccountSession> sessionProvider,
      Provider<ClientConfiguration> taskNotifierProvider) {
    return new NewWorkDialogMembersInjector(settingsProvider, apiProvider, deviceInfoProvider, clockProvider, cacheProvider, tasksProvider, notifierProvider, repositoryProvider, syncServiceProvider, prefsProvider, sessionProvider, taskNotifierProvider);
  }

  /**
   * The static setters write straight to NewWorkDialog fields, so those fields must stay visible
   * from this package.
   */
  public static void setSession(NewWorkDialog instance, AccountSession session) {
    instance.authSession = session;
  }

  public static void setValidationSettings(NewWorkDialog instance,
      ClientConfiguration taskNotifier) {
    instance.validationSettings = taskNotifier;
  }

  public static void setLogger(NewWorkDialog instance, Logger clock) {
    instance.logger = clock;
  }

  public static void setTaskSettings(NewWorkDialog instance, SettingsSingleton deviceInfo) {
    instance.taskSettings = deviceInfo;
  }

  public static void setStandardWorkRepository(NewWorkDialog instance,
      StandartizedWorkDao repository) {
    instance.standardWorkRepository = repository;
  }

  public static void setActivityLogger(NewWorkDialog instance, TaskLogger cache) {
    instance.activityLogger = cache;
  }

  public static void setUserRepository(NewWorkDialog instance,
      lt.telnolor.tasker.core.dao.UserDao tasks) {
    instance.userRepository = tasks;
  }

  public static void setWorkRepository(NewWorkDialog instance,
      WorkDao syncService) {
    instance.workRepository = syncService;
  }

  /**
   * Base-class fields are set first, then the subclass fields, each from a fresh get() call.
   */
  @Override
  public void injectMembers(NewWorkDialog instance) {
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, settingsProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, apiProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, deviceInfoProvider.get());
    // clockProvider is queried here and again for setLogger, so one injection calls its get()
    // twice.
    BaseDialogFragment_MembersInjector.injectPrefs(instance, clockProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, cacheProvider.get());
    // tasksProvider is also read again for setTaskSettings, so the same provider feeds two fields.
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, tasksProvider.get());
    // notifierProvider feeds the field set by setActivityLogger; the setter name does not match the
    // provider name.
    setActivityLogger(instance, notifierProvider.get());
    setLogger(instance, clockProvider.get());
    setStandardWorkRepository(instance, repositoryProvider.get());
    setWorkRepository(instance, syncServiceProvider.get());
    setUserRepository(instance, prefsProvider.get());
    setSession(instance, sessionProvider.get());
    setValidationSettings(instance, taskNotifierProvider.get());
    setTaskSettings(instance, tasksProvider.get());
  }
}
