package lt.telnolor.tasker.core.ui.paint;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.ComponentBase_MembersInjector;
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
   * Same order and type-to-setter pairing as the other ComponentBase injectors: Logger to setApi,
   * ActionLogger to setRepository, EventBus to setSync, SchedulerProvider to setSettings,
   * SettingsSingleton to setAnalytics, MemoryStore to setApplication.
   */
  @Override
  public void injectMembers(PaintActivity instance) {
    ComponentBase_MembersInjector.setApi(instance, eventBus.get());
    ComponentBase_MembersInjector.setRepository(instance, preferences.get());
    ComponentBase_MembersInjector.setSync(instance, syncClient.get());
    ComponentBase_MembersInjector.setSettings(instance, repository.get());
    ComponentBase_MembersInjector.setAnalytics(instance, logger.get());
    ComponentBase_MembersInjector.setApplication(instance, appContext.get());
  }
}
