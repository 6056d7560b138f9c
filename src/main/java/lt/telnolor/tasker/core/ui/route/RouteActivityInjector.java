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
 * Injects RouteActivity: the six base-class fields, then its presenter.
 */
public final class RouteActivityInjector implements MembersInjector<RouteActivity> {
  private final Provider<Logger> logger;

  private final Provider<ActionLogger> analytics;

  private final Provider<EventBus> syncManager;

  private final Provider<SchedulerProvider> config;

  private final Provider<SettingsSingleton> utilsHelper;

  private final Provider<MemoryStore> app;

  private final Provider<RoutePresenter> routeModel;

  /**
   * The seventh provider is the only one specific to this activity.
   */
  public RouteActivityInjector(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> syncManager,
      Provider<SchedulerProvider> config,
      Provider<SettingsSingleton> utilsHelper,
      Provider<MemoryStore> app,
      Provider<RoutePresenter> routeModel) {
    this.logger = logger;
    this.analytics = analytics;
    this.syncManager = syncManager;
    this.config = config;
    this.utilsHelper = utilsHelper;
    this.app = app;
    this.routeModel = routeModel;
  }

  public static MembersInjector<RouteActivity> create(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> syncManager,
      Provider<SchedulerProvider> config,
      Provider<SettingsSingleton> utilsHelper,
      Provider<MemoryStore> app,
      Provider<RoutePresenter> routeModel) {
    return new RouteActivityInjector(
        logger,
        analytics,
        syncManager,
        config,
        utilsHelper,
        app,
        routeModel);
  }

  /**
   * Writes straight to the activity's presenter field.
   */
  public static void injectPresenter(RouteActivity instance, RoutePresenter routeModel) {
    instance.presenter = routeModel;
  }

  @Override
  public void injectMembers(RouteActivity instance) {
    // Base setters run before the presenter is assigned, so the presenter is the last field set.
    BaseActivityMembersInjector.setLogger(instance, logger.get());
    BaseActivityMembersInjector.setAnalytics(instance, analytics.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, syncManager.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, config.get());
    BaseActivityMembersInjector.setCoreSettings(instance, utilsHelper.get());
    BaseActivityMembersInjector.setMemoryStore(instance, app.get());
    injectPresenter(instance, routeModel.get());
  }
}
