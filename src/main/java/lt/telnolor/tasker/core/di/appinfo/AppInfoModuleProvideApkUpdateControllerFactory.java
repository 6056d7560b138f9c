package lt.telnolor.tasker.core.di.appinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.update.ApkUpdateController;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.AppVersionObserver;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * A {@link dagger.internal.Factory Factory} for {@link AppInfoModule}.
 */
public final class AppInfoModuleProvideApkUpdateControllerFactory implements Factory<ApkUpdateController> {
  private final AppInfoModule module;

  private final Provider<DelegatingLogger> appSettings;

  private final Provider<SettingsSingleton> settings;

  private final Provider<AppSettings> backup;

  private final Provider<AppVersionObserver> notifier;

  private final Provider<EventBus> syncClient;

  private final Provider<AuthProvider> syncConfig;

  private final Provider<SchedulerProvider> sessionInfo;

  /**
   * Providers are stored as given and none is called here, so building the graph creates no
   * dependency.
   */
  public AppInfoModuleProvideApkUpdateControllerFactory(AppInfoModule module, Provider<DelegatingLogger> appSettings,
      Provider<SettingsSingleton> settings, Provider<AppSettings> backup,
      Provider<AppVersionObserver> notifier, Provider<EventBus> syncClient,
      Provider<AuthProvider> syncConfig, Provider<SchedulerProvider> sessionInfo) {
    this.module = module;
    this.appSettings = appSettings;
    this.settings = settings;
    this.backup = backup;
    this.notifier = notifier;
    this.syncClient = syncClient;
    this.syncConfig = syncConfig;
    this.sessionInfo = sessionInfo;
  }

  public static AppInfoModuleProvideApkUpdateControllerFactory create(AppInfoModule module,
      Provider<DelegatingLogger> appSettings, Provider<SettingsSingleton> settings,
      Provider<AppSettings> backup, Provider<AppVersionObserver> notifier,
      Provider<EventBus> syncClient, Provider<AuthProvider> syncConfig,
      Provider<SchedulerProvider> sessionInfo) {
    return new AppInfoModuleProvideApkUpdateControllerFactory(module, appSettings, settings, backup, notifier, syncClient, syncConfig, sessionInfo);
  }

  public static ApkUpdateController provideApkUpdateController(AppInfoModule instance,
      DelegatingLogger appSettings, SettingsSingleton settings, AppSettings backup,
      AppVersionObserver notifier, EventBus syncClient, AuthProvider syncConfig,
      SchedulerProvider sessionInfo) {
    // The module method receives its arguments in this exact order; reordering either list
    // silently swaps same-typed values only if types match, otherwise it fails to compile.
    return Preconditions.checkNotNull(instance.provideApkUpdateController(appSettings, settings, backup, notifier, syncClient, syncConfig, sessionInfo), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApkUpdateController get() {
    // All seven providers are resolved on every call, in declaration order, and any of their
    // exceptions propagate before the module is reached.
    return provideApkUpdateController(module, appSettings.get(), settings.get(), backup.get(), notifier.get(), syncClient.get(), syncConfig.get(), sessionInfo.get());
  }
}
