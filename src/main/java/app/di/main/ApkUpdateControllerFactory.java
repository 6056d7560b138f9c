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
 * Builds the ApkUpdateController from seven providers. The provider field names do not match their
 * types; for example, cacheProvider holds a DelegatingLogger. Keep the constructor, create() and
 * get() arguments in the same order.
 */
public final class ApkUpdateControllerFactory implements Factory<ApkUpdateController> {
  private final MainModule module;

  private final Provider<DelegatingLogger> cacheProvider;

  private final Provider<SettingsSingleton> hostProvider;

  private final Provider<AppSettings> prefsProvider;

  private final Provider<AppVersionObserver> updateProvider;

  private final Provider<EventBus> syncProvider;

  private final Provider<AccountSession> authProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  public ApkUpdateControllerFactory(MainModule module,
      Provider<DelegatingLogger> cacheProvider,
      Provider<SettingsSingleton> hostProvider,
      Provider<AppSettings> prefsProvider,
      Provider<AppVersionObserver> updateProvider,
      Provider<EventBus> syncProvider,
      Provider<AccountSession> authProvider,
      Provider<SchedulerProvider> settingsProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.hostProvider = hostProvider;
    this.prefsProvider = prefsProvider;
    this.updateProvider = updateProvider;
    this.syncProvider = syncProvider;
    this.authProvider = authProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ApkUpdateControllerFactory create(MainModule module,
      Provider<DelegatingLogger> cacheProvider,
      Provider<SettingsSingleton> hostProvider,
      Provider<AppSettings> prefsProvider,
      Provider<AppVersionObserver> updateProvider,
      Provider<EventBus> syncProvider,
      Provider<AccountSession> authProvider,
      Provider<SchedulerProvider> settingsProvider) {
    return new ApkUpdateControllerFactory(module, cacheProvider, hostProvider, prefsProvider, updateProvider, syncProvider, authProvider, settingsProvider);
  }

  public static ApkUpdateController provideApkUpdateController(MainModule module,
      DelegatingLogger api, SettingsSingleton settings, AppSettings appSettings,
      AppVersionObserver updateObserver, EventBus syncService,
      AccountSession authContext, SchedulerProvider schedulerProvider) {
    // The order of these arguments is tied to the parameters of provideApkUpdateController.
    // Swapping two providers of the same type would still compile but would wire the wrong
    // objects, so check the types when editing.
    return Preconditions.checkNotNull(module.provideApkUpdateController(api, settings, appSettings, updateObserver, syncService, authContext, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public ApkUpdateController get() {
    // All seven providers are resolved on every call, even when only some are needed. A failure in
    // any one of them aborts construction before the module is called.
    return provideApkUpdateController(module, cacheProvider.get(), hostProvider.get(), prefsProvider.get(), updateProvider.get(), syncProvider.get(), authProvider.get(), settingsProvider.get());
  }
}
