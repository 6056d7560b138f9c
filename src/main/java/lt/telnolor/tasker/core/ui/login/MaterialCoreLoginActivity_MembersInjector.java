/*
 * Injects ten dependencies into an existing MaterialCoreLoginActivity, pulling one value from each
 * provider on every injectMembers call. The first six values go to base-activity fields through
 * BaseActivityMembersInjector. The last four are written straight into the login activity's fields
 * by the public static inject methods. Those static methods are also called by
 * MaterialLoginActivity_MembersInjector, so both injectors fill the login fields the same way. The
 * Component type parameter only carries the activity's generic type through, and no method reads
 * it.
 */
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
  /**
   * The providers are held in injection order: six for the base activity first, then the
   * presenter, app settings, error mapper and permission wrapper.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<ActionLogger> analyticsProvider;

  private final Provider<EventBus> eventBusRx2Provider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<SettingsSingleton> coreSettingsProvider;

  private final Provider<MemoryStore> memoryStoreProvider;

  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<ErrorMessageMapper> networkExceptionResolverProvider;

  private final Provider<RxPermissionWrapper> loginPermissionsResolverProvider;

  /**
   * Stores the ten providers without resolving any of them. create passes its arguments here
   * unchanged and in the same order.
   */
  public MaterialCoreLoginActivity_MembersInjector(Provider<Logger> loggerProvider,
      Provider<ActionLogger> analyticsProvider, Provider<EventBus> eventBusRx2Provider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<SettingsSingleton> coreSettingsProvider,
      Provider<MemoryStore> memoryStoreProvider, Provider<LoginPresenter> presenterProvider,
      Provider<AppSettings> appSettingsProvider, Provider<ErrorMessageMapper> networkExceptionResolverProvider,
      Provider<RxPermissionWrapper> loginPermissionsResolverProvider) {
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusRx2Provider = eventBusRx2Provider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.coreSettingsProvider = coreSettingsProvider;
    this.memoryStoreProvider = memoryStoreProvider;
    this.presenterProvider = presenterProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.networkExceptionResolverProvider = networkExceptionResolverProvider;
    this.loginPermissionsResolverProvider = loginPermissionsResolverProvider;
  }

  /**
   * Static factory whose type parameter is inferred at the call site, so one class serves every
   * LoginComponent subtype without needing a subclass.
   */
  public static <Component extends LoginComponent> MembersInjector<MaterialCoreLoginActivity<Component>> create(
      Provider<Logger> loggerProvider, Provider<ActionLogger> analyticsProvider,
      Provider<EventBus> eventBusRx2Provider, Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SettingsSingleton> coreSettingsProvider, Provider<MemoryStore> memoryStoreProvider,
      Provider<LoginPresenter> presenterProvider, Provider<AppSettings> appSettingsProvider,
      Provider<ErrorMessageMapper> networkExceptionResolverProvider,
      Provider<RxPermissionWrapper> loginPermissionsResolverProvider) {
    return new MaterialCoreLoginActivity_MembersInjector<Component>(loggerProvider, analyticsProvider, eventBusRx2Provider, schedulerProviderProvider, coreSettingsProvider, memoryStoreProvider, presenterProvider, appSettingsProvider, networkExceptionResolverProvider, loginPermissionsResolverProvider);
  }

  @Override
  public void injectMembers(MaterialCoreLoginActivity<Component> instance) {
    // The setters are named for the fields they fill. For example, setAnalytics receives the
    // ActionLogger and setSchedulerProvider receives the SchedulerProvider. The pairing comes from the
    // provider order, so reordering the constructor arguments changes which dependency ends up in
    // which field.
    BaseActivityMembersInjector.setLogger(instance, loggerProvider.get());
    BaseActivityMembersInjector.setAnalytics(instance, analyticsProvider.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, eventBusRx2Provider.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, coreSettingsProvider.get());
    BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
    // The four login fields are set after the six base fields. Each provider's get runs here once
    // per injection, so injecting the same activity twice can replace its presenter with another
    // instance, depending on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
    injectNetworkExceptionResolver(instance, networkExceptionResolverProvider.get());
    injectLoginPermissionsResolver(instance, loginPermissionsResolverProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so appSettings in
   * MaterialCoreLoginActivity must stay visible to this package. Making it private would break
   * both this line and the matching call in MaterialLoginActivity_MembersInjector.
   */
  public static <Component extends LoginComponent> void injectAppSettings(
      MaterialCoreLoginActivity<Component> instance, AppSettings appSettings) {
    instance.appSettings = appSettings;
  }

  /**
   * Plain field write like the others: it stores whatever value it is given, null included, with
   * no checks.
   */
  public static <Component extends LoginComponent> void injectLoginPermissionsResolver(
      MaterialCoreLoginActivity<Component> instance, RxPermissionWrapper loginPermissionsResolver) {
    instance.loginPermissionsResolver = loginPermissionsResolver;
  }

  public static <Component extends LoginComponent> void injectNetworkExceptionResolver(
      MaterialCoreLoginActivity<Component> instance, ErrorMessageMapper networkExceptionResolver) {
    instance.networkExceptionResolver = networkExceptionResolver;
  }

  /**
   * Public and static so other injectors can set the presenter on their own activity type, as
   * MaterialLoginActivity_MembersInjector does.
   */
  public static <Component extends LoginComponent> void injectPresenter(
      MaterialCoreLoginActivity<Component> instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
