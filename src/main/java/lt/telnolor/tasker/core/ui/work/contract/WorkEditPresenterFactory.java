package lt.telnolor.tasker.core.ui.work.contract;

import app.logging.Logger;
import app.material.repository.MaterialSyncRepository;
import app.material.repository.MaterialTabRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.repository.StandartizedWorkRepository;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.repository.UserDao;
import lt.telnolor.tasker.core.repository.UserTaskTimeDao;
import lt.telnolor.tasker.core.repository.WorkDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Builds WorkEditPresenter from thirteen dependencies; the order of the constructor arguments must
 * match WorkEditPresenter's parameter order exactly, since several share no type check beyond
 * position.
 */
public final class WorkEditPresenterFactory implements Factory<WorkEditPresenter> {
  private final Provider<SchedulerProvider> config;

  private final Provider<Logger> eventBus;

  private final Provider<SettingsSingleton> helper;

  private final Provider<WorkDao> taskRepository;

  private final Provider<UserDao> locationSource;

  private final Provider<MaterialSyncRepository> notifier;

  private final Provider<TaskMateDao> resolver;

  private final Provider<MaterialTabRepository> connectivity;

  private final Provider<StandartizedWorkRepository> storage;

  private final Provider<ClientConfiguration> clockProvider;

  private final Provider<AccountSession> presenter;

  private final Provider<UserTaskTimeDao> requestQueue;

  private final Provider<CustomFieldValidator> reporter;

  public WorkEditPresenterFactory(
      Provider<SchedulerProvider> config,
      Provider<Logger> eventBus,
      Provider<SettingsSingleton> helper,
      Provider<WorkDao> taskRepository,
      Provider<UserDao> locationSource,
      Provider<MaterialSyncRepository> notifier,
      Provider<TaskMateDao> resolver,
      Provider<MaterialTabRepository> connectivity,
      Provider<StandartizedWorkRepository> storage,
      Provider<ClientConfiguration> clockProvider,
      Provider<AccountSession> presenter,
      Provider<UserTaskTimeDao> requestQueue,
      Provider<CustomFieldValidator> reporter) {
    this.config = config;
    this.eventBus = eventBus;
    this.helper = helper;
    this.taskRepository = taskRepository;
    this.locationSource = locationSource;
    this.notifier = notifier;
    this.resolver = resolver;
    this.connectivity = connectivity;
    this.storage = storage;
    this.clockProvider = clockProvider;
    this.presenter = presenter;
    this.requestQueue = requestQueue;
    this.reporter = reporter;
  }

  public static WorkEditPresenterFactory create(
      Provider<SchedulerProvider> config,
      Provider<Logger> eventBus,
      Provider<SettingsSingleton> helper,
      Provider<WorkDao> taskRepository,
      Provider<UserDao> locationSource,
      Provider<MaterialSyncRepository> notifier,
      Provider<TaskMateDao> resolver,
      Provider<MaterialTabRepository> connectivity,
      Provider<StandartizedWorkRepository> storage,
      Provider<ClientConfiguration> clockProvider,
      Provider<AccountSession> presenter,
      Provider<UserTaskTimeDao> requestQueue,
      Provider<CustomFieldValidator> reporter) {
    return new WorkEditPresenterFactory(
        config,
        eventBus,
        helper,
        taskRepository,
        locationSource,
        notifier,
        resolver,
        connectivity,
        storage,
        clockProvider,
        presenter,
        requestQueue,
        reporter);
  }

  /**
   * Static twin of get() taking resolved instances in the same order.
   */
  public static WorkEditPresenter newInstance(
      SchedulerProvider config,
      Logger eventBus,
      SettingsSingleton helper,
      WorkDao taskRepository,
      UserDao locationSource,
      MaterialSyncRepository notifier,
      TaskMateDao resolver,
      MaterialTabRepository connectivity,
      StandartizedWorkRepository storage,
      ClientConfiguration clockProvider,
      AccountSession presenter,
      UserTaskTimeDao requestQueue,
      CustomFieldValidator reporter) {
    return new WorkEditPresenter(
        config,
        eventBus,
        helper,
        taskRepository,
        locationSource,
        notifier,
        resolver,
        connectivity,
        storage,
        clockProvider,
        presenter,
        requestQueue,
        reporter);
  }

  @Override
  public WorkEditPresenter get() {
    // Each call resolves every provider again and returns a fresh presenter.
    return new WorkEditPresenter(
        config.get(),
        eventBus.get(),
        helper.get(),
        taskRepository.get(),
        locationSource.get(),
        notifier.get(),
        resolver.get(),
        connectivity.get(),
        storage.get(),
        clockProvider.get(),
        presenter.get(),
        requestQueue.get(),
        reporter.get());
  }
}
