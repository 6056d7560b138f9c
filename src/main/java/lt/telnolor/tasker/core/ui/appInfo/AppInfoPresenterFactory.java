/*
 * Builds AppInfoPresenter objects from ten providers: a SchedulerProvider, a Logger, an EventBus,
 * an AuthProvider, an AppSettings, a StringProvider, a DataCleaner, an ApkUpdateController, an
 * InternetChecker and a SystemInfo. get() reads every provider once, in constructor order, and
 * passes the values to newInstance. newInstance is the only place the AppInfoPresenter constructor
 * is called, so callers holding ready values can use it directly. The factory keeps no presenter
 * it has built and no state besides the providers.
 */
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
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<EventBus> eventBusRx2Provider;

  /**
   * Its AuthProvider is the fourth constructor argument, the parameter called accountant.
   */
  private final Provider<AuthProvider> accountantProvider;

  private final Provider<AppSettings> appSettingsProvider;

  /**
   * The StringProvider is passed sixth, as the translationResolver parameter.
   */
  private final Provider<StringProvider> translationResolverProvider;

  private final Provider<DataCleaner> cleanupHelperProvider;

  /**
   * Supplies the ApkUpdateController, the eighth argument.
   */
  private final Provider<ApkUpdateController> apkUpdateControllerProvider;

  /**
   * Its InternetChecker is passed ninth, under the name internetInfo.
   */
  private final Provider<InternetChecker> internetInfoProvider;

  /**
   * SystemInfo is passed last, and newInstance names that parameter androidInfoProvider.
   */
  private final Provider<SystemInfo> systemInfoProvider;

  /**
   * Stores the ten providers without checking them. Nothing is read from them until get() runs.
   */
  public AppInfoPresenterFactory(
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<Logger> loggerProvider,
      Provider<EventBus> eventBusRx2Provider, Provider<AuthProvider> accountantProvider,
      Provider<AppSettings> appSettingsProvider, Provider<StringProvider> translationResolverProvider,
      Provider<DataCleaner> cleanupHelperProvider, Provider<ApkUpdateController> apkUpdateControllerProvider,
      Provider<InternetChecker> internetInfoProvider, Provider<SystemInfo> systemInfoProvider) {
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.loggerProvider = loggerProvider;
    this.eventBusRx2Provider = eventBusRx2Provider;
    this.accountantProvider = accountantProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.translationResolverProvider = translationResolverProvider;
    this.cleanupHelperProvider = cleanupHelperProvider;
    this.apkUpdateControllerProvider = apkUpdateControllerProvider;
    this.internetInfoProvider = internetInfoProvider;
    this.systemInfoProvider = systemInfoProvider;
  }

  /**
   * create forwards the ten providers in the same order as the constructor and adds no behaviour.
   */
  public static AppInfoPresenterFactory create(Provider<SchedulerProvider> schedulerProviderProvider, Provider<Logger> loggerProvider,
      Provider<EventBus> eventBusRx2Provider, Provider<AuthProvider> accountantProvider,
      Provider<AppSettings> appSettingsProvider, Provider<StringProvider> translationResolverProvider,
      Provider<DataCleaner> cleanupHelperProvider, Provider<ApkUpdateController> apkUpdateControllerProvider,
      Provider<InternetChecker> internetInfoProvider, Provider<SystemInfo> systemInfoProvider) {
    return new AppInfoPresenterFactory(schedulerProviderProvider, loggerProvider, eventBusRx2Provider, accountantProvider, appSettingsProvider, translationResolverProvider, cleanupHelperProvider, apkUpdateControllerProvider, internetInfoProvider, systemInfoProvider);
  }

  @Override
  public AppInfoPresenter get() {
    // Java evaluates these arguments left to right. If a provider throws, the providers after it
    // are not asked and no presenter is built.
    return newInstance(schedulerProviderProvider.get(), loggerProvider.get(), eventBusRx2Provider.get(), accountantProvider.get(), appSettingsProvider.get(), translationResolverProvider.get(), cleanupHelperProvider.get(), apkUpdateControllerProvider.get(), internetInfoProvider.get(), systemInfoProvider.get());
  }

  /**
   * The argument order must match the AppInfoPresenter constructor exactly. Because the types
   * differ, a mismatch fails at compile time, but two arguments of the same type would not.
   */
  public static AppInfoPresenter newInstance(SchedulerProvider schedulerProvider, Logger logger,
      EventBus eventBusRx2, AuthProvider accountant, AppSettings appSettings, StringProvider translationResolver,
      DataCleaner cleanupHelper, ApkUpdateController apkUpdateController, InternetChecker internetInfo, SystemInfo androidInfoProvider) {
    return new AppInfoPresenter(schedulerProvider, logger, eventBusRx2, accountant, appSettings, translationResolver, cleanupHelper, apkUpdateController, internetInfo, androidInfoProvider);
  }
}
