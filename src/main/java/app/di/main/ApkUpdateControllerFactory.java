/*
 * Dagger factory that turns MainModule.provideApkUpdateController into a
 * Factory<ApkUpdateController>. It stores the module and seven providers. get() resolves the
 * providers in declaration order and passes the values to the static provideApkUpdateController,
 * which calls the module and throws NullPointerException if the module returns null. Code that
 * already has the dependencies can call the static method directly. No controller is cached here,
 * so any reuse depends on how the factory is wrapped.
 */
package app.di.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.AppVersionObserver;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.utils.update.ApkUpdateController;

/**
 * Builds the ApkUpdateController from seven providers. Keep the constructor, create() and get()
 * arguments in the same order.
 */
public final class ApkUpdateControllerFactory implements Factory<ApkUpdateController> {
  /**
   * The module whose provideApkUpdateController builds the controller; it is fixed for the
   * factory's lifetime.
   */
  private final MainModule module;

  /**
   * Resolved first in get(), so a failing logger binding stops construction before the other
   * providers are called.
   */
  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  /**
   * SettingsSingleton and AppSettings are distinct types, so swapping them fails to compile,
   * unlike two providers of the same type.
   */
  private final Provider<SettingsSingleton> settingsSingletonProvider;

  private final Provider<AppSettings> appSettingsProvider;

  /**
   * Passed to the module under the parameter name updateObserver.
   */
  private final Provider<AppVersionObserver> appVersionObserverProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The account session is read at each get(), so a controller built later receives whatever
   * session the provider returns at that time.
   */
  private final Provider<AccountSession> accountSessionProvider;

  /**
   * Resolved last; its value becomes the final module argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores the providers only; none is called until get().
   */
  public ApkUpdateControllerFactory(MainModule module,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<AppVersionObserver> appVersionObserverProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AccountSession> accountSessionProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.settingsSingletonProvider = settingsSingletonProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.appVersionObserverProvider = appVersionObserverProvider;
    this.eventBusProvider = eventBusProvider;
    this.accountSessionProvider = accountSessionProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Forwards all eight arguments unchanged and checks none of them for null, so a missing provider
   * shows up only at get().
   */
  public static ApkUpdateControllerFactory create(MainModule module,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<SettingsSingleton> settingsSingletonProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<AppVersionObserver> appVersionObserverProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AccountSession> accountSessionProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ApkUpdateControllerFactory(module, delegatingLoggerProvider, settingsSingletonProvider, appSettingsProvider, appVersionObserverProvider, eventBusProvider, accountSessionProvider, schedulerProvider);
  }

  public static ApkUpdateController provideApkUpdateController(MainModule module,
      DelegatingLogger logger, SettingsSingleton settings, AppSettings appSettings,
      AppVersionObserver updateObserver, EventBus eventBus,
      AccountSession accountSession, SchedulerProvider schedulerProvider) {
    // The order of these arguments is tied to the parameters of provideApkUpdateController.
    // Swapping two providers of the same type would still compile but would wire the wrong
    // objects, so check the types when editing.
    return Preconditions.checkNotNull(module.provideApkUpdateController(logger, settings, appSettings, updateObserver, eventBus, accountSession, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public ApkUpdateController get() {
    // All seven providers are resolved on every call, even when only some are needed. A failure in
    // any one of them aborts construction before the module is called.
    return provideApkUpdateController(module, delegatingLoggerProvider.get(), settingsSingletonProvider.get(), appSettingsProvider.get(), appVersionObserverProvider.get(), eventBusProvider.get(), accountSessionProvider.get(), schedulerProvider.get());
  }
}
