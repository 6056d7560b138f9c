/*
 * Builds the info-list presenter through InfoListModule.provideInfoListPresenter from twelve
 * dependencies: a SchedulerProvider, a Logger, a StringProvider and nine data-access types. The
 * constructor, or create, stores one Provider per dependency. get() resolves them all and passes
 * them, with the module, to the static provideInfoListPresenter, which calls the module and
 * rejects a null result. The return type is ListPresenter<?>, so the concrete presenter is chosen
 * inside the module and not here.
 */
package lt.telnolor.tasker.core.di.infolist;

import app.logging.Logger;
import app.material.repository.MaterialTabRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.repository.EquipmentModelRepository;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.ObjectHistoryDao;
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.repository.TaskTypeDao;
import lt.telnolor.tasker.core.repository.UserDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.info.list.base.ListPresenter;

/**
 * A {@link dagger.internal.Factory Factory} for {@link InfoListModule}.
 */
public final class InfoListPresenterFactory implements Factory<ListPresenter<?>> {
  /**
   * The module whose provideInfoListPresenter is called on every get().
   */
  private final InfoListModule module;

  /**
   * Resolved first and passed as the module's first argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The app.logging Logger, resolved second.
   */
  private final Provider<Logger> logger;

  /**
   * The first of the data-access providers, resolved third.
   */
  private final Provider<ClientDao> clientDao;

  /**
   * This ObjectDao is the core.repository one, a different type from the core.dao ObjectDao that
   * RouteDialog receives, so the two are separate bindings.
   */
  private final Provider<ObjectDao> objectDao;

  private final Provider<ResponsiblePersonDao> responsiblePersonDao;

  private final Provider<TaskTypeDao> taskTypeDao;

  private final Provider<UserDao> userDao;

  /**
   * Resolved eighth, between the user and object-history DAOs, matching the module's parameter
   * order.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<ObjectHistoryDao> objectHistoryDao;

  /**
   * Comes from app.material.repository, unlike the other repositories here, which come from
   * core.repository.
   */
  private final Provider<MaterialTabRepository> materialTabRepository;

  private final Provider<EquipmentModelRepository> equipmentModelRepository;

  /**
   * Resolved last, so it is requested only after the eleven providers before it have returned.
   */
  private final Provider<TaskMateDao> taskMateDao;

  /**
   * Twelve providers are stored in the exact order later passed to the module.
   */
  public InfoListPresenterFactory(InfoListModule module, Provider<SchedulerProvider> schedulerProvider,
      Provider<Logger> logger, Provider<ClientDao> clientDao, Provider<ObjectDao> objectDao,
      Provider<ResponsiblePersonDao> responsiblePersonDao, Provider<TaskTypeDao> taskTypeDao,
      Provider<UserDao> userDao, Provider<StringProvider> stringProvider,
      Provider<ObjectHistoryDao> objectHistoryDao, Provider<MaterialTabRepository> materialTabRepository,
      Provider<EquipmentModelRepository> equipmentModelRepository, Provider<TaskMateDao> taskMateDao) {
    // No provider is called here, so creating the factory builds none of the twelve dependencies.
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.logger = logger;
    this.clientDao = clientDao;
    this.objectDao = objectDao;
    this.responsiblePersonDao = responsiblePersonDao;
    this.taskTypeDao = taskTypeDao;
    this.userDao = userDao;
    this.stringProvider = stringProvider;
    this.objectHistoryDao = objectHistoryDao;
    this.materialTabRepository = materialTabRepository;
    this.equipmentModelRepository = equipmentModelRepository;
    this.taskMateDao = taskMateDao;
  }

  /**
   * Only forwards to the constructor. All twelve Provider types differ, so passing two in the
   * wrong order fails to compile.
   */
  public static InfoListPresenterFactory create(InfoListModule module,
      Provider<SchedulerProvider> schedulerProvider, Provider<Logger> logger,
      Provider<ClientDao> clientDao, Provider<ObjectDao> objectDao,
      Provider<ResponsiblePersonDao> responsiblePersonDao, Provider<TaskTypeDao> taskTypeDao,
      Provider<UserDao> userDao, Provider<StringProvider> stringProvider,
      Provider<ObjectHistoryDao> objectHistoryDao, Provider<MaterialTabRepository> materialTabRepository,
      Provider<EquipmentModelRepository> equipmentModelRepository, Provider<TaskMateDao> taskMateDao) {
    return new InfoListPresenterFactory(module, schedulerProvider, logger, clientDao, objectDao, responsiblePersonDao, taskTypeDao, userDao, stringProvider, objectHistoryDao, materialTabRepository, equipmentModelRepository, taskMateDao);
  }

  /**
   * Callable with ready values, which skips all twelve providers; this method builds nothing
   * itself beyond the module call.
   */
  public static ListPresenter<?> provideInfoListPresenter(InfoListModule instance,
      SchedulerProvider schedulerProvider, Logger logger, ClientDao clientDao, ObjectDao objectDao,
      ResponsiblePersonDao responsiblePersonDao, TaskTypeDao taskTypeDao, UserDao userDao,
      StringProvider stringProvider, ObjectHistoryDao objectHistoryDao, MaterialTabRepository materialTabRepository,
      EquipmentModelRepository equipmentModelRepository, TaskMateDao taskMateDao) {
    // The argument order must mirror provideInfoListPresenter parameter by parameter. The wildcard
    // type means callers cannot rely on the list item type. A null presenter throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideInfoListPresenter(schedulerProvider, logger, clientDao, objectDao, responsiblePersonDao, taskTypeDao, userDao, stringProvider, objectHistoryDao, materialTabRepository, equipmentModelRepository, taskMateDao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ListPresenter<?> get() {
    // All twelve dependencies are resolved on every call, left to right, even if the returned
    // presenter uses only some of them; an exception from any provider stops the call before the
    // module is reached.
    return provideInfoListPresenter(module, schedulerProvider.get(), logger.get(), clientDao.get(), objectDao.get(), responsiblePersonDao.get(), taskTypeDao.get(), userDao.get(), stringProvider.get(), objectHistoryDao.get(), materialTabRepository.get(), equipmentModelRepository.get(), taskMateDao.get());
  }
}
