/*
 * Builds an ApkUpdateController by calling AppInfoModule.provideApkUpdateController with seven
 * dependencies. The constructor, or create, holds one Provider per dependency. get() resolves all
 * of them and passes the values to the static provideApkUpdateController, which calls the module
 * and rejects a null result. The static method can also be given ready values, which skips the
 * providers. No controller is kept between calls, so each get() returns whatever the module
 * produces on that call.
 */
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
  /**
   * The module whose provideApkUpdateController builds every controller this factory returns.
   */
  private final AppInfoModule module;

  /**
   * Resolved first in get() and passed as the module's first argument.
   */
  private final Provider<DelegatingLogger> logger;

  /**
   * Resolved second. Both settings types, SettingsSingleton here and AppSettings below, go to the
   * module as separate arguments.
   */
  private final Provider<SettingsSingleton> settings;

  private final Provider<AppSettings> appSettings;

  private final Provider<AppVersionObserver> appVersionObserver;

  /**
   * Resolved fifth. It is requested even on calls where the module might not use it.
   */
  private final Provider<EventBus> eventBus;

  private final Provider<AuthProvider> authProvider;

  /**
   * Resolved last, so it is requested only after the six providers before it have returned.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Providers are stored as given and none is called here, so building the graph creates no
   * dependency.
   */
  public AppInfoModuleProvideApkUpdateControllerFactory(AppInfoModule module, Provider<DelegatingLogger> logger,
      Provider<SettingsSingleton> settings, Provider<AppSettings> appSettings,
      Provider<AppVersionObserver> appVersionObserver, Provider<EventBus> eventBus,
      Provider<AuthProvider> authProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.logger = logger;
    this.settings = settings;
    this.appSettings = appSettings;
    this.appVersionObserver = appVersionObserver;
    this.eventBus = eventBus;
    this.authProvider = authProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Forwards to the constructor in the same order. Every Provider type differs, so a swapped pair
   * fails to compile.
   */
  public static AppInfoModuleProvideApkUpdateControllerFactory create(AppInfoModule module,
      Provider<DelegatingLogger> logger, Provider<SettingsSingleton> settings,
      Provider<AppSettings> appSettings, Provider<AppVersionObserver> appVersionObserver,
      Provider<EventBus> eventBus, Provider<AuthProvider> authProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AppInfoModuleProvideApkUpdateControllerFactory(module, logger, settings, appSettings, appVersionObserver, eventBus, authProvider, schedulerProvider);
  }

  /**
   * Builds nothing itself; it only passes ready values to the module. A caller that already holds
   * them can use it without the providers.
   */
  public static ApkUpdateController provideApkUpdateController(AppInfoModule instance,
      DelegatingLogger logger, SettingsSingleton settings, AppSettings appSettings,
      AppVersionObserver appVersionObserver, EventBus eventBus, AuthProvider authProvider,
      SchedulerProvider schedulerProvider) {
    // The module method receives its arguments in this exact order; reordering either list
    // silently swaps same-typed values only if types match, otherwise it fails to compile.
    return Preconditions.checkNotNull(instance.provideApkUpdateController(logger, settings, appSettings, appVersionObserver, eventBus, authProvider, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApkUpdateController get() {
    // All seven providers are resolved on every call, in declaration order, and any of their
    // exceptions propagate before the module is reached.
    return provideApkUpdateController(module, logger.get(), settings.get(), appSettings.get(), appVersionObserver.get(), eventBus.get(), authProvider.get(), schedulerProvider.get());
  }
}
