/*
 * Supplies WorkEditPresenter instances wired to thirteen dependencies. These are a scheduler, a
 * logger, settings, several DAOs and repositories, the client configuration, the account session
 * and a custom field validator. The constructor and create store one provider per dependency. get
 * resolves all thirteen in a single pass and calls the presenter constructor directly, and
 * newInstance makes the same call with ready instances. The same thirteen-item order appears in
 * the fields, the constructor, create, newInstance and get, so adding or moving a dependency means
 * editing all five together.
 */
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
  /**
   * Supplies the scheduler, resolved first in get.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Supplies the Logger, resolved second in get.
   */
  private final Provider<Logger> logger;

  private final Provider<SettingsSingleton> settings;

  /**
   * Named workRepository, but it supplies a WorkDao.
   */
  private final Provider<WorkDao> workRepository;

  /**
   * Named userRepository, but it supplies a UserDao.
   */
  private final Provider<UserDao> userRepository;

  /**
   * Holds a MaterialSyncRepository provider under the name taskRepository. It is passed sixth to
   * the presenter.
   */
  private final Provider<MaterialSyncRepository> taskRepository;

  /**
   * Holds a TaskMateDao provider under the name taskMateRepository.
   */
  private final Provider<TaskMateDao> taskMateRepository;

  /**
   * Holds a MaterialTabRepository provider under the name equipmentRepository. It is passed eighth
   * to the presenter.
   */
  private final Provider<MaterialTabRepository> equipmentRepository;

  private final Provider<StandartizedWorkRepository> standardizedWorkRepository;

  private final Provider<ClientConfiguration> clientConfiguration;

  /**
   * Holds the AccountSession provider under the name accountant.
   */
  private final Provider<AccountSession> accountant;

  /**
   * Holds a UserTaskTimeDao provider under the name userTaskTimeRepository.
   */
  private final Provider<UserTaskTimeDao> userTaskTimeRepository;

  /**
   * Holds a CustomFieldValidator provider under the name customFieldController. It is the last
   * argument in every signature.
   */
  private final Provider<CustomFieldValidator> customFieldController;

  /**
   * Each parameter is assigned to the field of the same name. No provider is called here.
   */
  public WorkEditPresenterFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Logger> logger,
      Provider<SettingsSingleton> settings,
      Provider<WorkDao> workRepository,
      Provider<UserDao> userRepository,
      Provider<MaterialSyncRepository> taskRepository,
      Provider<TaskMateDao> taskMateRepository,
      Provider<MaterialTabRepository> equipmentRepository,
      Provider<StandartizedWorkRepository> standardizedWorkRepository,
      Provider<ClientConfiguration> clientConfiguration,
      Provider<AccountSession> accountant,
      Provider<UserTaskTimeDao> userTaskTimeRepository,
      Provider<CustomFieldValidator> customFieldController) {
    this.schedulerProvider = schedulerProvider;
    this.logger = logger;
    this.settings = settings;
    this.workRepository = workRepository;
    this.userRepository = userRepository;
    this.taskRepository = taskRepository;
    this.taskMateRepository = taskMateRepository;
    this.equipmentRepository = equipmentRepository;
    this.standardizedWorkRepository = standardizedWorkRepository;
    this.clientConfiguration = clientConfiguration;
    this.accountant = accountant;
    this.userTaskTimeRepository = userTaskTimeRepository;
    this.customFieldController = customFieldController;
  }

  /**
   * Forwards all thirteen providers, in declaration order, to the constructor and returns a new
   * factory on each call.
   */
  public static WorkEditPresenterFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Logger> logger,
      Provider<SettingsSingleton> settings,
      Provider<WorkDao> workRepository,
      Provider<UserDao> userRepository,
      Provider<MaterialSyncRepository> taskRepository,
      Provider<TaskMateDao> taskMateRepository,
      Provider<MaterialTabRepository> equipmentRepository,
      Provider<StandartizedWorkRepository> standardizedWorkRepository,
      Provider<ClientConfiguration> clientConfiguration,
      Provider<AccountSession> accountant,
      Provider<UserTaskTimeDao> userTaskTimeRepository,
      Provider<CustomFieldValidator> customFieldController) {
    return new WorkEditPresenterFactory(
        schedulerProvider,
        logger,
        settings,
        workRepository,
        userRepository,
        taskRepository,
        taskMateRepository,
        equipmentRepository,
        standardizedWorkRepository,
        clientConfiguration,
        accountant,
        userTaskTimeRepository,
        customFieldController);
  }

  /**
   * Static twin of get() taking resolved instances in the same order.
   */
  public static WorkEditPresenter newInstance(
      SchedulerProvider schedulerProvider,
      Logger logger,
      SettingsSingleton settings,
      WorkDao workRepository,
      UserDao userRepository,
      MaterialSyncRepository taskRepository,
      TaskMateDao taskMateRepository,
      MaterialTabRepository equipmentRepository,
      StandartizedWorkRepository standardizedWorkRepository,
      ClientConfiguration clientConfiguration,
      AccountSession accountant,
      UserTaskTimeDao userTaskTimeRepository,
      CustomFieldValidator customFieldController) {
    // Forwards the arguments unchanged and in position. For example, the sixth parameter, a
    // MaterialSyncRepository, becomes the presenter's sixth constructor argument.
    return new WorkEditPresenter(
        schedulerProvider,
        logger,
        settings,
        workRepository,
        userRepository,
        taskRepository,
        taskMateRepository,
        equipmentRepository,
        standardizedWorkRepository,
        clientConfiguration,
        accountant,
        userTaskTimeRepository,
        customFieldController);
  }

  /**
   * Java evaluates the arguments left to right. If one provider throws, construction stops and the
   * providers after it in the list are not resolved.
   */
  @Override
  public WorkEditPresenter get() {
    // Each call resolves every provider again and returns a fresh presenter.
    return new WorkEditPresenter(
        schedulerProvider.get(),
        logger.get(),
        settings.get(),
        workRepository.get(),
        userRepository.get(),
        taskRepository.get(),
        taskMateRepository.get(),
        equipmentRepository.get(),
        standardizedWorkRepository.get(),
        clientConfiguration.get(),
        accountant.get(),
        userTaskTimeRepository.get(),
        customFieldController.get());
  }
}
