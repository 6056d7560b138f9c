/*
 * Fills the injected fields of a RouteActivity from seven Providers captured at construction.
 * injectMembers passes six of them to BaseActivityMembersInjector's static setters for the
 * base-class fields and then sets the presenter field. Providers are only read inside
 * injectMembers, never when the injector is created.
 */
package lt.telnolor.tasker.core.ui.route;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Holds one Provider per injected field; each injectMembers call invokes get() once on each, so
 * injecting the same activity again replaces all seven values.
 */
public final class RouteActivityInjector implements MembersInjector<RouteActivity> {
  private final Provider<Logger> logger;

  private final Provider<ActionLogger> analytics;

  private final Provider<EventBus> eventBusRx2;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SettingsSingleton> coreSettings;

  private final Provider<MemoryStore> memoryStore;

  /**
   * The only provider that feeds a field declared on RouteActivity itself; the other six go to
   * base-class setters.
   */
  private final Provider<RoutePresenter> presenter;

  public RouteActivityInjector(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> eventBusRx2,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> coreSettings,
      Provider<MemoryStore> memoryStore,
      Provider<RoutePresenter> presenter) {
    this.logger = logger;
    this.analytics = analytics;
    this.eventBusRx2 = eventBusRx2;
    this.schedulerProvider = schedulerProvider;
    this.coreSettings = coreSettings;
    this.memoryStore = memoryStore;
    this.presenter = presenter;
  }

  /**
   * Forwards its arguments unchanged to the constructor and returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<RouteActivity> create(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> eventBusRx2,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> coreSettings,
      Provider<MemoryStore> memoryStore,
      Provider<RoutePresenter> presenter) {
    return new RouteActivityInjector(
        logger,
        analytics,
        eventBusRx2,
        schedulerProvider,
        coreSettings,
        memoryStore,
        presenter);
  }

  /**
   * Writes the field directly, so presenter must be visible from this package. A null argument is
   * stored without any check.
   */
  public static void injectPresenter(RouteActivity instance, RoutePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(RouteActivity instance) {
    // The base-class fields are set before the presenter, in the same order as the providers are
    // declared.
    BaseActivityMembersInjector.setLogger(instance, logger.get());
    BaseActivityMembersInjector.setAnalytics(instance, analytics.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, eventBusRx2.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, coreSettings.get());
    BaseActivityMembersInjector.setMemoryStore(instance, memoryStore.get());
    // Runs last, so if any earlier get() throws, the presenter keeps its previous value.
    injectPresenter(instance, presenter.get());
  }
}
