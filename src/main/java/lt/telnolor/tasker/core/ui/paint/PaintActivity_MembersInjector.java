/*
 * Fills the base-activity fields of a PaintActivity. Each injectMembers call asks the six
 * providers kept since construction for one value each and hands every value to the matching
 * static setter of BaseActivityMembersInjector. PaintActivity has nothing beyond those inherited
 * fields, so this injector has no helpers of its own.
 */
package lt.telnolor.tasker.core.ui.paint;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

public final class PaintActivity_MembersInjector implements MembersInjector<PaintActivity> {
  /**
   * Providers are only stored here and first read when injectMembers runs, so a null or failing
   * provider shows up at injection, not at construction.
   */
  private final Provider<Logger> logger;

  private final Provider<ActionLogger> analytics;

  private final Provider<EventBus> eventBusRx2;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SettingsSingleton> coreSettings;

  private final Provider<MemoryStore> memoryStore;

  public PaintActivity_MembersInjector(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> eventBusRx2,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> coreSettings,
      Provider<MemoryStore> memoryStore) {
    this.logger = logger;
    this.analytics = analytics;
    this.eventBusRx2 = eventBusRx2;
    this.schedulerProvider = schedulerProvider;
    this.coreSettings = coreSettings;
    this.memoryStore = memoryStore;
  }

  /**
   * Returns the injector through its interface type, with arguments in constructor order: logger,
   * analytics, event bus, scheduler, settings, memory store.
   */
  public static MembersInjector<PaintActivity> create(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> eventBusRx2,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> coreSettings,
      Provider<MemoryStore> memoryStore) {
    return new PaintActivity_MembersInjector(
        logger, analytics, eventBusRx2, schedulerProvider, coreSettings, memoryStore);
  }

  /**
   * Same order and type-to-setter pairing as the other BaseActivity injectors: Logger to setLogger,
   * ActionLogger to setAnalytics, EventBus to setEventBusRx2, SchedulerProvider to setSchedulerProvider,
   * SettingsSingleton to setCoreSettings, MemoryStore to setMemoryStore.
   */
  @Override
  public void injectMembers(PaintActivity instance) {
    // The base setters take the activity as a parameter, so these six calls are shared with the
    // other activities' injectors.
    BaseActivityMembersInjector.setLogger(instance, logger.get());
    BaseActivityMembersInjector.setAnalytics(instance, analytics.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, eventBusRx2.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, coreSettings.get());
    BaseActivityMembersInjector.setMemoryStore(instance, memoryStore.get());
  }
}
