package lt.telnolor.tasker.core.ui.base;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.di.base.BaseComponent;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects the six members every BaseActivity declares. Subclass injectors call its static setters
 * instead of repeating the assignments.
 */
public final class BaseActivityMembersInjector<Component extends BaseComponent> implements MembersInjector<BaseActivity<Component>> {
  private final Provider<Logger> apiProvider;

  private final Provider<ActionLogger> repositoryProvider;

  private final Provider<EventBus> syncProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<SettingsSingleton> analyticsProvider;

  private final Provider<MemoryStore> applicationProvider;

  /**
   * The parameter names do not match the types they carry. Positions and types decide the wiring,
   * so new arguments must keep this order in create and in every subclass injector.
   */
  public BaseActivityMembersInjector(Provider<Logger> apiProvider,
      Provider<ActionLogger> repositoryProvider, Provider<EventBus> syncProvider,
      Provider<SchedulerProvider> settingsProvider, Provider<SettingsSingleton> analyticsProvider,
      Provider<MemoryStore> applicationProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.syncProvider = syncProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.applicationProvider = applicationProvider;
  }

  public static <Component extends BaseComponent> MembersInjector<BaseActivity<Component>> create(
      Provider<Logger> apiProvider, Provider<ActionLogger> repositoryProvider,
      Provider<EventBus> syncProvider, Provider<SchedulerProvider> settingsProvider,
      Provider<SettingsSingleton> analyticsProvider, Provider<MemoryStore> applicationProvider) {
    return new BaseActivityMembersInjector<Component>(apiProvider, repositoryProvider, syncProvider, settingsProvider, analyticsProvider, applicationProvider);
  }

  /**
   * Each get() is called once per injection, so scoping alone decides whether two activities share
   * an instance.
   */
  @Override
  public void injectMembers(BaseActivity<Component> instance) {
    setLogger(instance, apiProvider.get());
    setAnalytics(instance, repositoryProvider.get());
    setEventBusRx2(instance, syncProvider.get());
    setSchedulerProvider(instance, settingsProvider.get());
    setCoreSettings(instance, analyticsProvider.get());
    setMemoryStore(instance, applicationProvider.get());
  }

  /**
   * ActionLogger is stored in the analytics field, not in a field named after the repository.
   */
  public static <Component extends BaseComponent> void setAnalytics(BaseActivity<Component> instance,
      ActionLogger repository) {
    instance.analytics = repository;
  }

  /**
   * The SettingsSingleton goes into coreSettings.
   */
  public static <Component extends BaseComponent> void setCoreSettings(BaseActivity<Component> instance,
      SettingsSingleton analytics) {
    instance.coreSettings = analytics;
  }

  public static <Component extends BaseComponent> void setEventBusRx2(BaseActivity<Component> instance,
      EventBus sync) {
    instance.eventBusRx2 = sync;
  }

  public static <Component extends BaseComponent> void setLogger(BaseActivity<Component> instance,
      Logger api) {
    instance.logger = api;
  }

  /**
   * MemoryStore is stored in memoryStore.
   */
  public static <Component extends BaseComponent> void setMemoryStore(
      BaseActivity<Component> instance, MemoryStore application) {
    instance.memoryStore = application;
  }

  /**
   * The SchedulerProvider goes into schedulerProvider through setSchedulerProvider.
   */
  public static <Component extends BaseComponent> void setSchedulerProvider(BaseActivity<Component> instance,
      SchedulerProvider settings) {
    instance.schedulerProvider = settings;
  }
}
