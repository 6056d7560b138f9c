package lt.telnolor.tasker.client.ui.main.task_list;

import app.material.repository.MaterialSyncRepository;
import lt.telnolor.tasker.core.usecase.validation.TaskTabsValidator;
import app.tasker.inject.domain.usecase.TaskUseCase;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.android.AnalyticsReporter;
import lt.telnolor.tasker.core.android.download.AndroidDownloadService;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao2.ResponsiblePersonDao;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.geo.StringProvider;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.travel.TravelControls;
import lt.telnolor.tasker.core.ui.commons.SnackBarShower;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.utils.factory.FilterSettingsApi;

public final class TaskListPresenter_Factory
    implements Factory<TaskListPresenter> {
  /**
   * The fields are listed in the presenter constructor's argument order, and get and create follow
   * that same order.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SettingsSingleton> settingsProvider;

  private final Provider<MaterialSyncRepository> materialSyncRepositoryProvider;

  private final Provider<ObjectDao> objectDaoProvider;

  private final Provider<AuthProvider> authProvider;

  private final Provider<ClientConfiguration> configurationProvider;

  private final Provider<FilterSettingsApi> filterSettingsApiProvider;

  private final Provider<RxPermissionWrapper> rxPermissionWrapperProvider;

  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  private final Provider<AndroidDownloadService> androidDownloadServiceProvider;

  private final Provider<TaskUseCase> taskUseCaseProvider;

  /**
   * Carries a TaskTabsValidator under the name taskListUseCaseProvider; it feeds the fourteenth
   * constructor argument.
   */
  private final Provider<TaskTabsValidator> taskListUseCaseProvider;

  private final Provider<TravelControls> travelControlsProvider;

  private final Provider<SnackBarShower> snackBarShowerProvider;

  /**
   * A Provider of StringProvider; calling get() on it yields the StringProvider passed as the
   * seventeenth argument.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<ResponsiblePersonDao> responsiblePersonRepositoryProvider;

  private final Provider<MemoryStore> memoryStoreProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called, so a missing binding shows
   * up then, not here.
   */
  public TaskListPresenter_Factory(
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<Logger> loggerProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
      Provider<ObjectDao> objectDaoProvider,
      Provider<AuthProvider> authProvider,
      Provider<ClientConfiguration> configurationProvider,
      Provider<FilterSettingsApi> filterSettingsApiProvider,
      Provider<RxPermissionWrapper> rxPermissionWrapperProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider,
      Provider<AndroidDownloadService> androidDownloadServiceProvider,
      Provider<TaskUseCase> taskUseCaseProvider,
      Provider<TaskTabsValidator> taskListUseCaseProvider,
      Provider<TravelControls> travelControlsProvider,
      Provider<SnackBarShower> snackBarShowerProvider,
      Provider<StringProvider> stringProvider,
      Provider<ResponsiblePersonDao> responsiblePersonRepositoryProvider,
      Provider<MemoryStore> memoryStoreProvider) {
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
    this.materialSyncRepositoryProvider = materialSyncRepositoryProvider;
    this.objectDaoProvider = objectDaoProvider;
    this.authProvider = authProvider;
    this.configurationProvider = configurationProvider;
    this.filterSettingsApiProvider = filterSettingsApiProvider;
    this.rxPermissionWrapperProvider = rxPermissionWrapperProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.androidDownloadServiceProvider = androidDownloadServiceProvider;
    this.taskUseCaseProvider = taskUseCaseProvider;
    this.taskListUseCaseProvider = taskListUseCaseProvider;
    this.travelControlsProvider = travelControlsProvider;
    this.snackBarShowerProvider = snackBarShowerProvider;
    this.stringProvider = stringProvider;
    this.responsiblePersonRepositoryProvider = responsiblePersonRepositoryProvider;
    this.memoryStoreProvider = memoryStoreProvider;
  }

  /**
   * Equivalent to calling the constructor with the same nineteen arguments in the same order.
   */
  public static TaskListPresenter_Factory create(
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<Logger> loggerProvider,
      Provider<SettingsSingleton> settingsProvider,
      Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
      Provider<ObjectDao> objectDaoProvider,
      Provider<AuthProvider> authProvider,
      Provider<ClientConfiguration> configurationProvider,
      Provider<FilterSettingsApi> filterSettingsApiProvider,
      Provider<RxPermissionWrapper> rxPermissionWrapperProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider,
      Provider<AndroidDownloadService> androidDownloadServiceProvider,
      Provider<TaskUseCase> taskUseCaseProvider,
      Provider<TaskTabsValidator> taskListUseCaseProvider,
      Provider<TravelControls> travelControlsProvider,
      Provider<SnackBarShower> snackBarShowerProvider,
      Provider<StringProvider> stringProvider,
      Provider<ResponsiblePersonDao> responsiblePersonRepositoryProvider,
      Provider<MemoryStore> memoryStoreProvider) {
    return new TaskListPresenter_Factory(
        schedulerProviderProvider,
        loggerProvider,
        settingsProvider,
        materialSyncRepositoryProvider,
        objectDaoProvider,
        authProvider,
        configurationProvider,
        filterSettingsApiProvider,
        rxPermissionWrapperProvider,
        locationSourceProvider,
        analyticsReporterProvider,
        androidDownloadServiceProvider,
        taskUseCaseProvider,
        taskListUseCaseProvider,
        travelControlsProvider,
        snackBarShowerProvider,
        stringProvider,
        responsiblePersonRepositoryProvider,
        memoryStoreProvider);
  }

  /**
   * Builds a presenter from values that are already resolved, for callers that don't go through
   * providers. The parameter names differ from the field names, but each keeps the same type and
   * position as the matching constructor argument.
   */
  public static TaskListPresenter provideTaskListPresenter(
      SchedulerProvider appConfig,
      Logger api,
      SettingsSingleton utils,
      MaterialSyncRepository materialSyncRepository,
      ObjectDao objectDao,
      AuthProvider auth,
      ClientConfiguration configuration,
      FilterSettingsApi filterSettingsApi,
      RxPermissionWrapper rxPermissionWrapper,
      LocationSource locationSource,
      AnalyticsReporter analyticsReporter,
      AndroidDownloadService androidDownloadService,
      TaskUseCase taskUseCase,
      TaskTabsValidator taskListUseCase,
      TravelControls travelControls,
      SnackBarShower snackBarShower,
      StringProvider stringProvider,
      ResponsiblePersonDao responsiblePersonRepository,
      MemoryStore memoryStore) {
    // Creates a new presenter on every call; the arguments are positional and must stay in the
    // constructor's order.
    return new TaskListPresenter(
        appConfig,
        api,
        utils,
        materialSyncRepository,
        objectDao,
        auth,
        configuration,
        filterSettingsApi,
        rxPermissionWrapper,
        locationSource,
        analyticsReporter,
        androidDownloadService,
        taskUseCase,
        taskListUseCase,
        travelControls,
        snackBarShower,
        stringProvider,
        responsiblePersonRepository,
        memoryStore);
  }

  @Override
  public TaskListPresenter get() {
    // Each provider's get is called once, in argument order, before the constructor runs. If one
    // throws, no presenter is built. Whether two presenters share a dependency depends on that
    // provider's scope, not on this factory.
    return new TaskListPresenter(
        schedulerProviderProvider.get(),
        loggerProvider.get(),
        settingsProvider.get(),
        materialSyncRepositoryProvider.get(),
        objectDaoProvider.get(),
        authProvider.get(),
        configurationProvider.get(),
        filterSettingsApiProvider.get(),
        rxPermissionWrapperProvider.get(),
        locationSourceProvider.get(),
        analyticsReporterProvider.get(),
        androidDownloadServiceProvider.get(),
        taskUseCaseProvider.get(),
        taskListUseCaseProvider.get(),
        travelControlsProvider.get(),
        snackBarShowerProvider.get(),
        stringProvider.get(),
        responsiblePersonRepositoryProvider.get(),
        memoryStoreProvider.get());
  }
}
