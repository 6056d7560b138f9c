package lt.telnolor.tasker.core.ui.appInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.logging.Logger;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.android.internet.InternetChecker;
import lt.telnolor.tasker.core.auth2.DataCleaner;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.update.ApkUpdateController;

/**
 * This factory constructs AppInfoPresenter through its injectable constructor. It has no scope, so
 * each get() produces a new presenter.
 */
public final class AppInfoPresenterFactory implements Factory<AppInfoPresenter> {
  private final Provider<SchedulerProvider> configProvider;

  private final Provider<Logger> presenterProvider;

  private final Provider<EventBus> connectivityProvider;

  private final Provider<AuthProvider> syncProvider;

  private final Provider<AppSettings> storeProvider;

  private final Provider<StringProvider> billingProvider;

  private final Provider<DataCleaner> authProvider;

  private final Provider<ApkUpdateController> updateProvider;

  private final Provider<InternetChecker> internetProvider;

  private final Provider<SystemInfo> settingsProvider;

  /**
   * Field names such as billingProvider and authProvider do not reflect their types
   * (StringProvider, DataCleaner); follow the types when wiring.
   */
  public AppInfoPresenterFactory(
      Provider<SchedulerProvider> configProvider, Provider<Logger> presenterProvider,
      Provider<EventBus> connectivityProvider, Provider<AuthProvider> syncProvider,
      Provider<AppSettings> storeProvider, Provider<StringProvider> billingProvider,
      Provider<DataCleaner> authProvider, Provider<ApkUpdateController> updateProvider,
      Provider<InternetChecker> internetProvider, Provider<SystemInfo> settingsProvider) {
    this.configProvider = configProvider;
    this.presenterProvider = presenterProvider;
    this.connectivityProvider = connectivityProvider;
    this.syncProvider = syncProvider;
    this.storeProvider = storeProvider;
    this.billingProvider = billingProvider;
    this.authProvider = authProvider;
    this.updateProvider = updateProvider;
    this.internetProvider = internetProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AppInfoPresenterFactory create(Provider<SchedulerProvider> configProvider, Provider<Logger> presenterProvider,
      Provider<EventBus> connectivityProvider, Provider<AuthProvider> syncProvider,
      Provider<AppSettings> storeProvider, Provider<StringProvider> billingProvider,
      Provider<DataCleaner> authProvider, Provider<ApkUpdateController> updateProvider,
      Provider<InternetChecker> internetProvider, Provider<SystemInfo> settingsProvider) {
    return new AppInfoPresenterFactory(configProvider, presenterProvider, connectivityProvider, syncProvider, storeProvider, billingProvider, authProvider, updateProvider, internetProvider, settingsProvider);
  }

  @Override
  public AppInfoPresenter get() {
    return newInstance(configProvider.get(), presenterProvider.get(), connectivityProvider.get(), syncProvider.get(), storeProvider.get(), billingProvider.get(), authProvider.get(), updateProvider.get(), internetProvider.get(), settingsProvider.get());
  }

  /**
   * The argument order must match the AppInfoPresenter constructor exactly. Because the types
   * differ, a mismatch fails at compile time, but two arguments of the same type would not.
   */
  public static AppInfoPresenter newInstance(SchedulerProvider config, Logger presenter,
      EventBus connectivity, AuthProvider sync, AppSettings store, StringProvider billing,
      DataCleaner auth, ApkUpdateController update, InternetChecker internet, SystemInfo settings) {
    return new AppInfoPresenter(config, presenter, connectivity, sync, store, billing, auth, update, internet, settings);
  }
}
