package lt.telnolor.tasker.core.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.di.login.LoginComponent;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.ErrorMessageMapper;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Fills the injected fields of MaterialCoreLoginActivity. The six base fields are set through
 * BaseActivityMembersInjector and the four login fields through the static inject methods below.
 * Any LoginComponent subtype can use it.
 */
public final class MaterialCoreLoginActivity_MembersInjector<Component extends LoginComponent> implements MembersInjector<MaterialCoreLoginActivity<Component>> {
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

  public MaterialCoreLoginActivity_MembersInjector(Provider<Logger> serviceProvider,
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

  public static <Component extends LoginComponent> MembersInjector<MaterialCoreLoginActivity<Component>> create(
      Provider<Logger> serviceProvider, Provider<ActionLogger> settingsProvider,
      Provider<EventBus> syncManagerProvider, Provider<SchedulerProvider> dataProvider,
      Provider<SettingsSingleton> utilityProvider, Provider<MemoryStore> applicationProvider,
      Provider<LoginPresenter> presenterProvider, Provider<AppSettings> coreUtilsProvider,
      Provider<ErrorMessageMapper> preferencesProvider,
      Provider<RxPermissionWrapper> appSettingsProvider) {
    return new MaterialCoreLoginActivity_MembersInjector<Component>(serviceProvider, settingsProvider, syncManagerProvider, dataProvider, utilityProvider, applicationProvider, presenterProvider, coreUtilsProvider, preferencesProvider, appSettingsProvider);
  }

  /**
   * Base-class members are set before the login-specific ones. Each provider is read once per
   * injection, so every injected activity gets its own values from the providers.
   */
  @Override
  public void injectMembers(MaterialCoreLoginActivity<Component> instance) {
    // The setters are named for the fields they fill. For example, setAnalytics receives the
    // ActionLogger and setSchedulerProvider receives the SchedulerProvider. The pairing comes from the
    // provider order, so reordering the constructor arguments changes which dependency ends up in
    // which field.
    BaseActivityMembersInjector.setLogger(instance, serviceProvider.get());
    BaseActivityMembersInjector.setAnalytics(instance, settingsProvider.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, syncManagerProvider.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, dataProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, utilityProvider.get());
    BaseActivityMembersInjector.setMemoryStore(instance, applicationProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCoreHelper(instance, coreUtilsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
  }

  /**
   * These static injectors are public so that subclass injectors, such as
   * MaterialLoginActivity_MembersInjector, can reuse them for the inherited fields.
   */
  public static <Component extends LoginComponent> void injectCoreHelper(
      MaterialCoreLoginActivity<Component> instance, AppSettings coreHelper) {
    instance.appSettings = coreHelper;
  }

  public static <Component extends LoginComponent> void injectAppSettings(
      MaterialCoreLoginActivity<Component> instance, RxPermissionWrapper appSettings) {
    // The parameter name appSettings holds an RxPermissionWrapper, and it is stored in
    // loginPermissionsResolver.
    instance.loginPermissionsResolver = appSettings;
  }

  public static <Component extends LoginComponent> void injectPreferences(
      MaterialCoreLoginActivity<Component> instance, ErrorMessageMapper preferences) {
    // The parameter name preferences holds an ErrorMessageMapper, and it is stored in
    // networkExceptionResolver.
    instance.networkExceptionResolver = preferences;
  }

  public static <Component extends LoginComponent> void injectPresenter(
      MaterialCoreLoginActivity<Component> instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
