/*
 * Injects the six shared fields of BaseActivity for any component type. The type parameter only
 * ties an injector to one BaseActivity parameterisation and is erased at run time, and create
 * infers it from the call site. injectMembers reads each provider once and calls the matching
 * static setter, in the order logger, analytics, event bus, scheduler provider, core settings,
 * memory store. Because the setters are public and static, InjectedActivityMembersInjector calls
 * them to fill the same fields on its own activity.
 */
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
  /**
   * Supplies the app Logger that setLogger stores.
   */
  private final Provider<Logger> loggerProvider;

  private final Provider<ActionLogger> analyticsProvider;

  /**
   * Its EventBus is stored in eventBusRx2.
   */
  private final Provider<EventBus> eventBusRx2Provider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Supplies the SettingsSingleton that ends up as coreSettings.
   */
  private final Provider<SettingsSingleton> coreSettingsProvider;

  private final Provider<MemoryStore> memoryStoreProvider;

  /**
   * Positions and types decide the wiring, so new arguments must keep this order in create and in
   * every subclass injector.
   */
  public BaseActivityMembersInjector(Provider<Logger> loggerProvider,
      Provider<ActionLogger> analyticsProvider, Provider<EventBus> eventBusRx2Provider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<SettingsSingleton> coreSettingsProvider,
      Provider<MemoryStore> memoryStoreProvider) {
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusRx2Provider = eventBusRx2Provider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.coreSettingsProvider = coreSettingsProvider;
    this.memoryStoreProvider = memoryStoreProvider;
  }

  /**
   * Forwards the six providers in constructor order. The Component argument is fixed by the
   * caller's expected type, and nothing about the component is checked here.
   */
  public static <Component extends BaseComponent> MembersInjector<BaseActivity<Component>> create(
      Provider<Logger> loggerProvider, Provider<ActionLogger> analyticsProvider,
      Provider<EventBus> eventBusRx2Provider, Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SettingsSingleton> coreSettingsProvider, Provider<MemoryStore> memoryStoreProvider) {
    return new BaseActivityMembersInjector<Component>(loggerProvider, analyticsProvider, eventBusRx2Provider, schedulerProviderProvider, coreSettingsProvider, memoryStoreProvider);
  }

  /**
   * Each get() is called once per injection, so scoping alone decides whether two activities share
   * an instance.
   */
  @Override
  public void injectMembers(BaseActivity<Component> instance) {
    // The setters run one after another. If a provider throws, the fields set before it stay set
    // and the later ones are left as they were.
    setLogger(instance, loggerProvider.get());
    setAnalytics(instance, analyticsProvider.get());
    setEventBusRx2(instance, eventBusRx2Provider.get());
    setSchedulerProvider(instance, schedulerProviderProvider.get());
    setCoreSettings(instance, coreSettingsProvider.get());
    setMemoryStore(instance, memoryStoreProvider.get());
  }

  /**
   * ActionLogger is stored in the analytics field.
   */
  public static <Component extends BaseComponent> void setAnalytics(BaseActivity<Component> instance,
      ActionLogger analytics) {
    instance.analytics = analytics;
  }

  /**
   * The SettingsSingleton goes into coreSettings.
   */
  public static <Component extends BaseComponent> void setCoreSettings(BaseActivity<Component> instance,
      SettingsSingleton coreSettings) {
    instance.coreSettings = coreSettings;
  }

  /**
   * Assigns the EventBus to eventBusRx2. Like the other setters, it overwrites any value already
   * there and stores null as given.
   */
  public static <Component extends BaseComponent> void setEventBusRx2(BaseActivity<Component> instance,
      EventBus eventBusRx2) {
    instance.eventBusRx2 = eventBusRx2;
  }

  /**
   * InjectedActivityMembersInjector calls this setter first.
   */
  public static <Component extends BaseComponent> void setLogger(BaseActivity<Component> instance,
      Logger logger) {
    instance.logger = logger;
  }

  /**
   * MemoryStore is stored in memoryStore.
   */
  public static <Component extends BaseComponent> void setMemoryStore(
      BaseActivity<Component> instance, MemoryStore memoryStore) {
    instance.memoryStore = memoryStore;
  }

  /**
   * The SchedulerProvider goes into schedulerProvider through setSchedulerProvider.
   */
  public static <Component extends BaseComponent> void setSchedulerProvider(BaseActivity<Component> instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
