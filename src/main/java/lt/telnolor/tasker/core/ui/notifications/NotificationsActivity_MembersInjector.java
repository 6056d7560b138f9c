package lt.telnolor.tasker.core.ui.notifications;

import javax.inject.Provider;

import app.logging.Logger;

import dagger.MembersInjector;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.ui.info.list.base.ItemViewHolderFactory;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Fills the fields of a NotificationsActivity, first the ones shared through ComponentBase, then
 * its own presenter and item view holder factory.
 */
public final class NotificationsActivity_MembersInjector
    implements MembersInjector<NotificationsActivity> {
  /**
   * Field names here do not follow their types; each field is matched to a setter by type, not by
   * name.
   */
  private final Provider<Logger> eventBus;

  private final Provider<ActionLogger> preferences;

  private final Provider<EventBus> syncClient;

  private final Provider<SchedulerProvider> repository;

  private final Provider<SettingsSingleton> logger;

  private final Provider<MemoryStore> appContext;

  private final Provider<NotificationsPresenter> presenter;

  private final Provider<ItemViewHolderFactory> listPresenter;

  public NotificationsActivity_MembersInjector(
      Provider<Logger> eventBus,
      Provider<ActionLogger> preferences,
      Provider<EventBus> syncClient,
      Provider<SchedulerProvider> repository,
      Provider<SettingsSingleton> logger,
      Provider<MemoryStore> appContext,
      Provider<NotificationsPresenter> presenter,
      Provider<ItemViewHolderFactory> listPresenter) {
    this.eventBus = eventBus;
    this.preferences = preferences;
    this.syncClient = syncClient;
    this.repository = repository;
    this.logger = logger;
    this.appContext = appContext;
    this.presenter = presenter;
    this.listPresenter = listPresenter;
  }

  public static MembersInjector<NotificationsActivity> create(
      Provider<Logger> eventBus,
      Provider<ActionLogger> preferences,
      Provider<EventBus> syncClient,
      Provider<SchedulerProvider> repository,
      Provider<SettingsSingleton> logger,
      Provider<MemoryStore> appContext,
      Provider<NotificationsPresenter> presenter,
      Provider<ItemViewHolderFactory> listPresenter) {
    return new NotificationsActivity_MembersInjector(
        eventBus,
        preferences,
        syncClient,
        repository,
        logger,
        appContext,
        presenter,
        listPresenter);
  }

  /**
   * Base-class setters run before the activity's own fields, so the activity's fields are assigned
   * last. Every call asks its provider anew, so re-injecting may hand over new objects unless the
   * provider is scoped.
   */
  @Override
  public void injectMembers(NotificationsActivity instance) {
    // The Logger from the field named eventBus goes to setLogger, and the ActionLogger from
    // preferences goes to setAnalytics; keep these pairings when reordering.
    BaseActivityMembersInjector.setLogger(instance, eventBus.get());
    BaseActivityMembersInjector.setAnalytics(instance, preferences.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, syncClient.get());
    // SchedulerProvider goes to setSchedulerProvider and SettingsSingleton goes to setCoreSettings, against
    // their field names.
    BaseActivityMembersInjector.setSchedulerProvider(instance, repository.get());
    BaseActivityMembersInjector.setCoreSettings(instance, logger.get());
    BaseActivityMembersInjector.setMemoryStore(instance, appContext.get());
    injectPresenter(instance, presenter.get());
    injectFactory(instance, listPresenter.get());
  }

  public static void injectPresenter(
      NotificationsActivity instance, NotificationsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFactory(
      NotificationsActivity instance, ItemViewHolderFactory listPresenter) {
    // The parameter named listPresenter ends up in the field named factory.
    instance.factory = listPresenter;
  }
}
