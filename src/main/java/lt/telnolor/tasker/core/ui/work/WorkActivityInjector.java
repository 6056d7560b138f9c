/*
 * Fills a WorkActivity's injected fields from seven providers: create or the constructor stores
 * them, and injectMembers pulls one value from each and writes it, first into the fields set
 * through BaseActivityMembersInjector, then into presenter. The static injectPresenter writes the
 * one field declared on WorkActivity itself and can be called on its own.
 */
package lt.telnolor.tasker.core.ui.work;

import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injects a WorkActivity's fields from providers.
 */
public final class WorkActivityInjector implements MembersInjector<WorkActivity> {
  /**
   * Each field holds a provider, not a value; get() is called only inside injectMembers, once per
   * call.
   */
  private final Provider<Logger> logger;

  private final Provider<ActionLogger> analytics;

  private final Provider<EventBus> eventBusRx2;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SettingsSingleton> coreSettings;

  private final Provider<MemoryStore> memoryStore;

  private final Provider<WorkDeletePresenter> presenter;

  public WorkActivityInjector(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> eventBusRx2,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> coreSettings,
      Provider<MemoryStore> memoryStore,
      Provider<WorkDeletePresenter> presenter) {
    this.logger = logger;
    this.analytics = analytics;
    this.eventBusRx2 = eventBusRx2;
    this.schedulerProvider = schedulerProvider;
    this.coreSettings = coreSettings;
    this.memoryStore = memoryStore;
    this.presenter = presenter;
  }

  /**
   * Static factory equivalent to the constructor, returning the instance typed as a
   * MembersInjector.
   */
  public static MembersInjector<WorkActivity> create(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> eventBusRx2,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> coreSettings,
      Provider<MemoryStore> memoryStore,
      Provider<WorkDeletePresenter> presenter) {
    return new WorkActivityInjector(
        logger, analytics, eventBusRx2, schedulerProvider, coreSettings, memoryStore, presenter);
  }

  /**
   * Assigns the field directly, so presenter must stay accessible from this package.
   */
  public static void injectPresenter(WorkActivity instance, WorkDeletePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(WorkActivity instance) {
    BaseActivityMembersInjector.setLogger(instance, logger.get());
    BaseActivityMembersInjector.setAnalytics(instance, analytics.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, eventBusRx2.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, coreSettings.get());
    BaseActivityMembersInjector.setMemoryStore(instance, memoryStore.get());
    injectPresenter(instance, presenter.get());
  }
}
