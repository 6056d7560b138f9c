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
  private final InfoListModule module;

  private final Provider<SchedulerProvider> appConfig;

  private final Provider<Logger> logger;

  private final Provider<ClientDao> listSource;

  private final Provider<ObjectDao> listFilter;

  private final Provider<ResponsiblePersonDao> listSorter;

  private final Provider<TaskTypeDao> listRenderer;

  private final Provider<UserDao> listCache;

  private final Provider<StringProvider> listLogger;

  private final Provider<ObjectHistoryDao> listMapper;

  private final Provider<MaterialTabRepository> listSelector;

  private final Provider<EquipmentModelRepository> listBinder;

  private final Provider<TaskMateDao> listState;

  /**
   * Twelve providers are stored in the exact order later passed to the module; their field names
   * do not describe the held types, so match by type when editing.
   */
  public InfoListPresenterFactory(InfoListModule module, Provider<SchedulerProvider> appConfig,
      Provider<Logger> logger, Provider<ClientDao> listSource, Provider<ObjectDao> listFilter,
      Provider<ResponsiblePersonDao> listSorter, Provider<TaskTypeDao> listRenderer,
      Provider<UserDao> listCache, Provider<StringProvider> listLogger,
      Provider<ObjectHistoryDao> listMapper, Provider<MaterialTabRepository> listSelector,
      Provider<EquipmentModelRepository> listBinder, Provider<TaskMateDao> listState) {
    this.module = module;
    this.appConfig = appConfig;
    this.logger = logger;
    this.listSource = listSource;
    this.listFilter = listFilter;
    this.listSorter = listSorter;
    this.listRenderer = listRenderer;
    this.listCache = listCache;
    this.listLogger = listLogger;
    this.listMapper = listMapper;
    this.listSelector = listSelector;
    this.listBinder = listBinder;
    this.listState = listState;
  }

  public static InfoListPresenterFactory create(InfoListModule module,
      Provider<SchedulerProvider> appConfig, Provider<Logger> logger,
      Provider<ClientDao> listSource, Provider<ObjectDao> listFilter,
      Provider<ResponsiblePersonDao> listSorter, Provider<TaskTypeDao> listRenderer,
      Provider<UserDao> listCache, Provider<StringProvider> listLogger,
      Provider<ObjectHistoryDao> listMapper, Provider<MaterialTabRepository> listSelector,
      Provider<EquipmentModelRepository> listBinder, Provider<TaskMateDao> listState) {
    return new InfoListPresenterFactory(module, appConfig, logger, listSource, listFilter, listSorter, listRenderer, listCache, listLogger, listMapper, listSelector, listBinder, listState);
  }

  public static ListPresenter<?> provideInfoListPresenter(InfoListModule instance,
      SchedulerProvider appConfig, Logger logger, ClientDao listSource, ObjectDao listFilter,
      ResponsiblePersonDao listSorter, TaskTypeDao listRenderer, UserDao listCache,
      StringProvider listLogger, ObjectHistoryDao listMapper, MaterialTabRepository listSelector,
      EquipmentModelRepository listBinder, TaskMateDao listState) {
    // The argument order must mirror provideInfoListPresenter parameter by parameter. The wildcard
    // type means callers cannot rely on the list item type. A null presenter throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideInfoListPresenter(appConfig, logger, listSource, listFilter, listSorter, listRenderer, listCache, listLogger, listMapper, listSelector, listBinder, listState), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ListPresenter<?> get() {
    // All twelve dependencies are resolved on every call, left to right, even if the returned
    // presenter uses only some of them; an exception from any provider stops the call before the
    // module is reached.
    return provideInfoListPresenter(module, appConfig.get(), logger.get(), listSource.get(), listFilter.get(), listSorter.get(), listRenderer.get(), listCache.get(), listLogger.get(), listMapper.get(), listSelector.get(), listBinder.get(), listState.get());
  }
}
