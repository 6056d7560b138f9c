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
 * Injects a WorkActivity's fields from providers; field names here do not match the types they
 * hold, so go by the generic type.
 */
public final class WorkActivityInjector implements MembersInjector<WorkActivity> {
  private final Provider<Logger> eventBus;

  private final Provider<ActionLogger> clock;

  private final Provider<EventBus> syncService;

  private final Provider<SchedulerProvider> preferences;

  private final Provider<SettingsSingleton> resources;

  private final Provider<MemoryStore> application;

  private final Provider<WorkDeletePresenter> presenter;

  public WorkActivityInjector(
      Provider<Logger> eventBus,
      Provider<ActionLogger> clock,
      Provider<EventBus> syncService,
      Provider<SchedulerProvider> preferences,
      Provider<SettingsSingleton> resources,
      Provider<MemoryStore> application,
      Provider<WorkDeletePresenter> presenter) {
    this.eventBus = eventBus;
    this.clock = clock;
    this.syncService = syncService;
    this.preferences = preferences;
    this.resources = resources;
    this.application = application;
    this.presenter = presenter;
  }

  public static MembersInjector<WorkActivity> create(
      Provider<Logger> eventBus,
      Provider<ActionLogger> clock,
      Provider<EventBus> syncService,
      Provider<SchedulerProvider> preferences,
      Provider<SettingsSingleton> resources,
      Provider<MemoryStore> application,
      Provider<WorkDeletePresenter> presenter) {
    return new WorkActivityInjector(
        eventBus, clock, syncService, preferences, resources, application, presenter);
  }

  /**
   * Lets callers set the presenter directly, bypassing the provider.
   */
  public static void injectPresenter(WorkActivity instance, WorkDeletePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(WorkActivity instance) {
    // Base-class members are set first, then the presenter; each provider is asked once per
    // injection.
    BaseActivityMembersInjector.setLogger(instance, eventBus.get());
    BaseActivityMembersInjector.setAnalytics(instance, clock.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, syncService.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, preferences.get());
    BaseActivityMembersInjector.setCoreSettings(instance, resources.get());
    BaseActivityMembersInjector.setMemoryStore(instance, application.get());
    injectPresenter(instance, presenter.get());
  }
}
