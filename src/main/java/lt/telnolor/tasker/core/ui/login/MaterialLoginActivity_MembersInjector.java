package lt.telnolor.tasker.core.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.ErrorMessageMapper;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injector for MaterialLoginActivity. It has no fields of its own and sets only the inherited base
 * and login fields, in the same order as the core activity injector.
 */
public final class MaterialLoginActivity_MembersInjector implements MembersInjector<MaterialLoginActivity> {
  private final Provider<Logger> serviceProvider;

  private final Provider<ActionLogger> settingsProvider;

  private final Provider<EventBus> syncManagerProvider;

  private final Provider<SchedulerProvider> dataProvider;

  private final Provider<SettingsSingleton> utilityProvider;

  private final Provider<MemoryStore> applicationProvider;

  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<AppSettings> coreUtilsProvider;

  private final Provider<ErrorMessageMapper> preferencesProvider;

  private final Provider<RxPermissionWrapper> appSettingsProvider;

  public MaterialLoginActivity_MembersInjector(Provider<Logger> serviceProvider,
      Provider<ActionLogger> settingsProvider, Provider<EventBus> syncManagerProvider,
      Provider<SchedulerProvider> dataProvider, Provider<SettingsSingleton> utilityProvider,
      Provider<MemoryStore> applicationProvider, Provider<LoginPresenter> presenterProvider,
      Provider<AppSettings> coreUtilsProvider, Provider<ErrorMessageMapper> preferencesProvider,
      Provider<RxPermissionWrapper> appSettingsProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.dataProvider = dataProvider;
    this.utilityProvider = utilityProvider;
    this.applicationProvider = applicationProvider;
    this.presenterProvider = presenterProvider;
    this.coreUtilsProvider = coreUtilsProvider;
    this.preferencesProvider = preferencesProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  /**
   * The argument order must match MaterialCoreLoginActivity_MembersInjector.create. Both classes
   * map the providers to fields in the same positions.
   */
  public static MembersInjector<MaterialLoginActivity> create(
      Provider<Logger> serviceProvider, Provider<ActionLogger> settingsProvider,
      Provider<EventBus> syncManagerProvider, Provider<SchedulerProvider> dataProvider,
      Provider<SettingsSingleton> utilityProvider, Provider<MemoryStore> applicationProvider,
      Provider<LoginPresenter> presenterProvider, Provider<AppSettings> coreUtilsProvider,
      Provider<ErrorMessageMapper> preferencesProvider,
      Provider<RxPermissionWrapper> appSettingsProvider) {
    return new MaterialLoginActivity_MembersInjector(serviceProvider, settingsProvider, syncManagerProvider, dataProvider, utilityProvider, applicationProvider, presenterProvider, coreUtilsProvider, preferencesProvider, appSettingsProvider);
  }

  @Override
  public void injectMembers(MaterialLoginActivity instance) {
    // Same base-then-login order as the core injector, so both activity types are set up the same
    // way.
    BaseActivityMembersInjector.setLogger(instance, serviceProvider.get());
    BaseActivityMembersInjector.setAnalytics(instance, settingsProvider.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, syncManagerProvider.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, dataProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, utilityProvider.get());
    BaseActivityMembersInjector.setMemoryStore(instance, applicationProvider.get());
    // Reuses the core injector's static setters instead of writing the fields directly, so the
    // parent's field assignment logic lives in one place.
    MaterialCoreLoginActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MaterialCoreLoginActivity_MembersInjector.injectCoreHelper(instance, coreUtilsProvider.get());
    MaterialCoreLoginActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    MaterialCoreLoginActivity_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
  }
}
