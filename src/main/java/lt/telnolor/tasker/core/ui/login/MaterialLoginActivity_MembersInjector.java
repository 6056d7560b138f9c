/*
 * Injects the same ten dependencies as the core login injector, but into MaterialLoginActivity. It
 * has no setters of its own: six values go through BaseActivityMembersInjector and four through
 * the public static methods of MaterialCoreLoginActivity_MembersInjector. Those calls compile only
 * because MaterialLoginActivity is a MaterialCoreLoginActivity for some LoginComponent type. A
 * field added to the core injector's injectMembers is not set here unless it is also added to this
 * class.
 */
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
 * Counterpart of MaterialCoreLoginActivity_MembersInjector that has no type parameter and targets
 * MaterialLoginActivity directly.
 */
public final class MaterialLoginActivity_MembersInjector implements MembersInjector<MaterialLoginActivity> {
  /**
   * The provider fields and constructor parameters follow the core injector's order exactly, so
   * both injectors can be wired from the same ten bindings.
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
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public MaterialLoginActivity_MembersInjector(Provider<Logger> loggerProvider,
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
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<MaterialLoginActivity> create(
      Provider<Logger> loggerProvider, Provider<ActionLogger> analyticsProvider,
      Provider<EventBus> eventBusRx2Provider, Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SettingsSingleton> coreSettingsProvider, Provider<MemoryStore> memoryStoreProvider,
      Provider<LoginPresenter> presenterProvider, Provider<AppSettings> appSettingsProvider,
      Provider<ErrorMessageMapper> networkExceptionResolverProvider,
      Provider<RxPermissionWrapper> loginPermissionsResolverProvider) {
    return new MaterialLoginActivity_MembersInjector(loggerProvider, analyticsProvider, eventBusRx2Provider, schedulerProviderProvider, coreSettingsProvider, memoryStoreProvider, presenterProvider, appSettingsProvider, networkExceptionResolverProvider, loginPermissionsResolverProvider);
  }

  @Override
  public void injectMembers(MaterialLoginActivity instance) {
    // Resolves each provider once per call and sets the base fields first, then the login fields,
    // in the same order as the core injector.
    BaseActivityMembersInjector.setLogger(instance, loggerProvider.get());
    BaseActivityMembersInjector.setAnalytics(instance, analyticsProvider.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, eventBusRx2Provider.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProviderProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, coreSettingsProvider.get());
    BaseActivityMembersInjector.setMemoryStore(instance, memoryStoreProvider.get());
    // Delegates to the core injector's static methods instead of writing fields here, so the login
    // field names are referenced in one place only.
    MaterialCoreLoginActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    MaterialCoreLoginActivity_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
    MaterialCoreLoginActivity_MembersInjector.injectNetworkExceptionResolver(instance, networkExceptionResolverProvider.get());
    MaterialCoreLoginActivity_MembersInjector.injectLoginPermissionsResolver(instance, loginPermissionsResolverProvider.get());
  }
}
