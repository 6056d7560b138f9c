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

/**
 * Injects only the base ComponentBase members into PaintActivity; it has no fields of its own to
 * fill.
 */
public final class PaintActivity_MembersInjector implements MembersInjector<PaintActivity> {
  private final Provider<Logger> eventBus;

  private final Provider<ActionLogger> preferences;

  private final Provider<EventBus> syncClient;

  private final Provider<SchedulerProvider> repository;

  private final Provider<SettingsSingleton> logger;

  private final Provider<MemoryStore> appContext;

  public PaintActivity_MembersInjector(
      Provider<Logger> eventBus,
      Provider<ActionLogger> preferences,
      Provider<EventBus> syncClient,
      Provider<SchedulerProvider> repository,
      Provider<SettingsSingleton> logger,
      Provider<MemoryStore> appContext) {
    this.eventBus = eventBus;
    this.preferences = preferences;
    this.syncClient = syncClient;
    this.repository = repository;
    this.logger = logger;
    this.appContext = appContext;
  }

  public static MembersInjector<PaintActivity> create(
      Provider<Logger> eventBus,
      Provider<ActionLogger> preferences,
      Provider<EventBus> syncClient,
      Provider<SchedulerProvider> repository,
      Provider<SettingsSingleton> logger,
      Provider<MemoryStore> appContext) {
    return new PaintActivity_MembersInjector(
        eventBus, preferences, syncClient, repository, logger, appContext);
  }

  /**
   * Same order and type-to-setter pairing as the other BaseActivity injectors: Logger to setLogger,
   * ActionLogger to setAnalytics, EventBus to setEventBusRx2, SchedulerProvider to setSchedulerProvider,
   * SettingsSingleton to setCoreSettings, MemoryStore to setMemoryStore.
   */
  @Override
  public void injectMembers(PaintActivity instance) {
    BaseActivityMembersInjector.setLogger(instance, eventBus.get());
    BaseActivityMembersInjector.setAnalytics(instance, preferences.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, syncClient.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, repository.get());
    BaseActivityMembersInjector.setCoreSettings(instance, logger.get());
    BaseActivityMembersInjector.setMemoryStore(instance, appContext.get());
  }
}
