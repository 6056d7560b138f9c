/*
 * Fills a PasswordRecoveryFragment's injected fields from seven providers. Six base dialog
 * dependencies go through BaseDialogFragment_MembersInjector's static setters, and the event bus
 * is written into syncBus directly. Each provider's get is called on every injectMembers call, so
 * the providers' own scoping decides whether instances are shared between fragments.
 */
package lt.telnolor.tasker.core.auth2.recoverypass;

import javax.inject.Provider;

import app.task.repository.MaterialBase;
import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class PasswordRecoveryFragment_MembersInjector implements MembersInjector<PasswordRecoveryFragment> {
  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<MaterialBase> taskDaoProvider;

  private final Provider<ScreenLogger> screenLoggerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<SettingsSingleton> settingsSingletonProvider;

  private final Provider<EventBus> syncBusProvider;

  public PasswordRecoveryFragment_MembersInjector(
      Provider<EventLogger> eventLoggerProvider,
      Provider<MaterialBase> taskDaoProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<EventBus> syncBusProvider) {
    this.eventLoggerProvider = eventLoggerProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.screenLoggerProvider = screenLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.settingsSingletonProvider = settingsSingletonProvider;
    this.syncBusProvider = syncBusProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<PasswordRecoveryFragment> create(
      Provider<EventLogger> eventLoggerProvider,
      Provider<MaterialBase> taskDaoProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<Logger> loggerProvider,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<EventBus> syncBusProvider) {
    return new PasswordRecoveryFragment_MembersInjector(
        eventLoggerProvider,
        taskDaoProvider,
        screenLoggerProvider,
        loggerProvider,
        delegatingLoggerProvider,
        settingsSingletonProvider,
        syncBusProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryFragment instance) {
    // Base fields are set before syncBus. Pairing is by setter: loggerProvider feeds injectPrefs,
    // delegatingLoggerProvider feeds injectEventHelper and settingsSingletonProvider feeds
    // injectOtherHelper.
    BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskDaoProvider.get());
    BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
    BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
    BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsSingletonProvider.get());
    // syncBus must be set before the fragment's onResume, where it subscribes to the bus.
    injectSyncBus(instance, syncBusProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class sits in the fragment's
   * package.
   */
  public static void injectSyncBus(
      PasswordRecoveryFragment instance, EventBus syncBus) {
    instance.syncBus = syncBus;
  }
}
