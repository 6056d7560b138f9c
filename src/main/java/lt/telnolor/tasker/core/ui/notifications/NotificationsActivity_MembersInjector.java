/*
 * Fills the injectable fields of a NotificationsActivity from eight providers kept since
 * construction. Each injectMembers call pulls one value from every provider and passes the six
 * base-activity values to the static setters of BaseActivityMembersInjector. It then stores the
 * presenter and the view holder factory through this class's own static helpers. The injector
 * holds only providers, so one instance can inject any number of activities.
 */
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

public final class NotificationsActivity_MembersInjector
    implements MembersInjector<NotificationsActivity> {
  private final Provider<Logger> logger;

  private final Provider<ActionLogger> analytics;

  private final Provider<EventBus> eventBusRx2;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SettingsSingleton> coreSettings;

  private final Provider<MemoryStore> memoryStore;

  private final Provider<NotificationsPresenter> presenter;

  private final Provider<ItemViewHolderFactory> factory;

  public NotificationsActivity_MembersInjector(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> eventBusRx2,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> coreSettings,
      Provider<MemoryStore> memoryStore,
      Provider<NotificationsPresenter> presenter,
      Provider<ItemViewHolderFactory> factory) {
    // Providers are stored without checks, so a null one fails only when injectMembers calls get
    // on it, not here.
    this.logger = logger;
    this.analytics = analytics;
    this.eventBusRx2 = eventBusRx2;
    this.schedulerProvider = schedulerProvider;
    this.coreSettings = coreSettings;
    this.memoryStore = memoryStore;
    this.presenter = presenter;
    this.factory = factory;
  }

  /**
   * Returns the injector through its interface type, and the eight providers must arrive in
   * constructor order.
   */
  public static MembersInjector<NotificationsActivity> create(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> eventBusRx2,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> coreSettings,
      Provider<MemoryStore> memoryStore,
      Provider<NotificationsPresenter> presenter,
      Provider<ItemViewHolderFactory> factory) {
    return new NotificationsActivity_MembersInjector(
        logger,
        analytics,
        eventBusRx2,
        schedulerProvider,
        coreSettings,
        memoryStore,
        presenter,
        factory);
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    // Base fields go in first, so the activity's own presenter and factory are set only after its
    // inherited fields are in place.
    BaseActivityMembersInjector.setLogger(instance, logger.get());
    BaseActivityMembersInjector.setAnalytics(instance, analytics.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, eventBusRx2.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, coreSettings.get());
    BaseActivityMembersInjector.setMemoryStore(instance, memoryStore.get());
    injectPresenter(instance, presenter.get());
    injectFactory(instance, factory.get());
  }

  /**
   * Being public and static, this helper and injectFactory can set one field without building an
   * injector. Since they assign the field directly, NotificationsActivity must keep it visible to
   * this package.
   */
  public static void injectPresenter(
      NotificationsActivity instance, NotificationsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFactory(
      NotificationsActivity instance, ItemViewHolderFactory factory) {
    instance.factory = factory;
  }
}
