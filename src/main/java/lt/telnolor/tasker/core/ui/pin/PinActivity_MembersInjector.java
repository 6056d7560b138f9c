/*
 * Fills the injectable fields of a PinActivity. Each injectMembers call asks seven stored
 * providers for one value each and passes the six base-activity values to the static setters of
 * BaseActivityMembersInjector. It then stores the PinPresenter through injectPresenter. The
 * injector holds only providers, so one instance can inject many activities, calling the providers
 * afresh each time.
 */
package lt.telnolor.tasker.core.ui.pin;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class PinActivity_MembersInjector implements MembersInjector<PinActivity> {
  private final Provider<Logger> logger;

  private final Provider<ActionLogger> analytics;

  private final Provider<EventBus> eventBusRx2;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SettingsSingleton> coreSettings;

  private final Provider<MemoryStore> memoryStore;

  /**
   * Resolved once per injectMembers call, so how many presenters exist depends on how this
   * provider is scoped.
   */
  private final Provider<PinPresenter> presenter;

  public PinActivity_MembersInjector(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> eventBusRx2,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> coreSettings,
      Provider<MemoryStore> memoryStore,
      Provider<PinPresenter> presenter) {
    // Stored unchecked, so a null provider throws only when injectMembers reaches its get call.
    this.logger = logger;
    this.analytics = analytics;
    this.eventBusRx2 = eventBusRx2;
    this.schedulerProvider = schedulerProvider;
    this.coreSettings = coreSettings;
    this.memoryStore = memoryStore;
    this.presenter = presenter;
  }

  /**
   * Static counterpart of the constructor that returns the interface type, with the seven
   * providers in constructor order.
   */
  public static MembersInjector<PinActivity> create(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> eventBusRx2,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> coreSettings,
      Provider<MemoryStore> memoryStore,
      Provider<PinPresenter> presenter) {
    return new PinActivity_MembersInjector(
        logger, analytics, eventBusRx2, schedulerProvider, coreSettings, memoryStore, presenter);
  }

  /**
   * Each setter receives the value whose type it expects: Logger to setLogger,
   * ActionLogger to setAnalytics, SchedulerProvider to setSchedulerProvider, SettingsSingleton to
   * setCoreSettings. The presenter is set last, after the base fields.
   */
  @Override
  public void injectMembers(PinActivity instance) {
    BaseActivityMembersInjector.setLogger(instance, logger.get());
    BaseActivityMembersInjector.setAnalytics(instance, analytics.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, eventBusRx2.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, coreSettings.get());
    BaseActivityMembersInjector.setMemoryStore(instance, memoryStore.get());
    injectPresenter(instance, presenter.get());
  }

  /**
   * Assigns the field directly, so PinActivity must keep presenter visible to this package. Being
   * static, it can set the presenter without constructing an injector.
   */
  public static void injectPresenter(PinActivity instance, PinPresenter presenter) {
    instance.presenter = presenter;
  }
}
