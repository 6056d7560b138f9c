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

/**
 * Fills PinActivity: the six shared ComponentBase members, then its PinPresenter.
 */
public final class PinActivity_MembersInjector implements MembersInjector<PinActivity> {
  private final Provider<Logger> eventBus;

  private final Provider<ActionLogger> preferences;

  private final Provider<EventBus> syncClient;

  private final Provider<SchedulerProvider> repository;

  private final Provider<SettingsSingleton> logger;

  private final Provider<MemoryStore> appContext;

  private final Provider<PinPresenter> presenter;

  public PinActivity_MembersInjector(
      Provider<Logger> eventBus,
      Provider<ActionLogger> preferences,
      Provider<EventBus> syncClient,
      Provider<SchedulerProvider> repository,
      Provider<SettingsSingleton> logger,
      Provider<MemoryStore> appContext,
      Provider<PinPresenter> presenter) {
    this.eventBus = eventBus;
    this.preferences = preferences;
    this.syncClient = syncClient;
    this.repository = repository;
    this.logger = logger;
    this.appContext = appContext;
    this.presenter = presenter;
  }

  public static MembersInjector<PinActivity> create(
      Provider<Logger> eventBus,
      Provider<ActionLogger> preferences,
      Provider<EventBus> syncClient,
      Provider<SchedulerProvider> repository,
      Provider<SettingsSingleton> logger,
      Provider<MemoryStore> appContext,
      Provider<PinPresenter> presenter) {
    return new PinActivity_MembersInjector(
        eventBus, preferences, syncClient, repository, logger, appContext, presenter);
  }

  /**
   * Each setter receives the value whose type it expects, not the field name: Logger to setLogger,
   * ActionLogger to setAnalytics, SchedulerProvider to setSchedulerProvider, SettingsSingleton to
   * setCoreSettings. The presenter is set last, after the base fields.
   */
  @Override
  public void injectMembers(PinActivity instance) {
    BaseActivityMembersInjector.setLogger(instance, eventBus.get());
    BaseActivityMembersInjector.setAnalytics(instance, preferences.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, syncClient.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, repository.get());
    BaseActivityMembersInjector.setCoreSettings(instance, logger.get());
    BaseActivityMembersInjector.setMemoryStore(instance, appContext.get());
    injectPresenter(instance, presenter.get());
  }

  /**
   * Static so a component can set the presenter directly without this injector.
   */
  public static void injectPresenter(PinActivity instance, PinPresenter presenter) {
    instance.presenter = presenter;
  }
}
