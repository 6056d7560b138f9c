/*
 * Supplies TravelControls to Dagger from a TaskListModule and ten Providers. On each get() every
 * provider is resolved in field order, and the values go to the static provideTravelControls. That
 * method calls the module's provideTravelControls and rejects a null result. The static method
 * also serves callers that already hold resolved values and so skip the providers. create is only
 * a static route to the constructor, with the same parameter order. No field changes after
 * construction, so get() may run any number of times, and only the module and providers decide
 * whether instances are shared.
 */
package app.di.main.sync;

import android.content.Context;

import app.material.repository.MaterialSyncRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.managers.task.TaskSaver;
import lt.telnolor.tasker.core.repository.TravelDao;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.travel.TravelControls;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Builds TravelControls through TaskListModule.provideTravelControls from ten providers.
 */
public final class TravelControlsFactory implements Factory<TravelControls> {
  /**
   * Receives the final provideTravelControls call, and it alone decides which TravelControls is
   * built from the ten values.
   */
  private final TaskListModule module;

  /**
   * The construction step stores this and the nine provider fields below without calling them;
   * they are read only inside get().
   */
  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MaterialSyncRepository> materialSyncRepositoryProvider;

  private final Provider<TravelDao> travelDaoProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<TaskSaver> taskSaverProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<TaskerVersionedDownloadTranslator> downloadTranslatorProvider;

  private final Provider<RxPermissionWrapper> rxPermissionWrapperProvider;

  /**
   * This is last in every parameter list, so get() resolves it after the other nine, and a failure
   * in an earlier provider means it is never asked.
   */
  private final Provider<LocationSource> locationSourceProvider;

  public TravelControlsFactory(TaskListModule module,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<Context> contextProvider,
      Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
      Provider<TravelDao> travelDaoProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<TaskSaver> taskSaverProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TaskerVersionedDownloadTranslator> downloadTranslatorProvider,
      Provider<RxPermissionWrapper> rxPermissionWrapperProvider,
      Provider<LocationSource> locationSourceProvider) {
    // These are plain assignments with no null checks, so a null provider only surfaces as a
    // NullPointerException at the first get().
    this.module = module;
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.contextProvider = contextProvider;
    this.materialSyncRepositoryProvider = materialSyncRepositoryProvider;
    this.travelDaoProvider = travelDaoProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.taskSaverProvider = taskSaverProvider;
    this.eventBusProvider = eventBusProvider;
    this.downloadTranslatorProvider = downloadTranslatorProvider;
    this.rxPermissionWrapperProvider = rxPermissionWrapperProvider;
    this.locationSourceProvider = locationSourceProvider;
  }

  /**
   * Takes the same eleven parameters in the same order as the constructor, so both lists must
   * change together when a dependency is added.
   */
  public static TravelControlsFactory create(TaskListModule module,
      Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<Context> contextProvider,
      Provider<MaterialSyncRepository> materialSyncRepositoryProvider,
      Provider<TravelDao> travelDaoProvider,
      Provider<LocationTracker> locationTrackerProvider,
      Provider<TaskSaver> taskSaverProvider,
      Provider<EventBus> eventBusProvider,
      Provider<TaskerVersionedDownloadTranslator> downloadTranslatorProvider,
      Provider<RxPermissionWrapper> rxPermissionWrapperProvider,
      Provider<LocationSource> locationSourceProvider) {
    return new TravelControlsFactory(module, delegatingLoggerProvider, contextProvider, materialSyncRepositoryProvider, travelDaoProvider, locationTrackerProvider, taskSaverProvider, eventBusProvider, downloadTranslatorProvider, rxPermissionWrapperProvider, locationSourceProvider);
  }

  /**
   * Takes the module and ten resolved values and returns the module's result, or throws a
   * NullPointerException with the message below if the module returns null.
   */
  public static TravelControls provideTravelControls(TaskListModule module,
      DelegatingLogger logger, Context context, MaterialSyncRepository materialSyncRepository,
      TravelDao travelDao, LocationTracker locationTracker,
      TaskSaver taskSaver, EventBus eventBus,
      TaskerVersionedDownloadTranslator downloadTranslator, RxPermissionWrapper rxPermission,
      LocationSource locationSource) {
    // The ten arguments must stay in the module method's order. Several neighbours have types that
    // could be confused by name, such as eventBus and downloadTranslator, so check each type when reordering.
    return Preconditions.checkNotNull(module.provideTravelControls(logger, context, materialSyncRepository, travelDao, locationTracker, taskSaver, eventBus, downloadTranslator, rxPermission, locationSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Java evaluates arguments left to right, so the logger provider is called first, the context
   * second and the LocationSource last.
   */
  @Override public TravelControls get() {
    // Every call resolves all ten providers, including the LocationSource, which may itself build
    // a new instance. Any provider that throws aborts construction.
    return provideTravelControls(module, delegatingLoggerProvider.get(), contextProvider.get(), materialSyncRepositoryProvider.get(), travelDaoProvider.get(), locationTrackerProvider.get(), taskSaverProvider.get(), eventBusProvider.get(), downloadTranslatorProvider.get(), rxPermissionWrapperProvider.get(), locationSourceProvider.get());
  }
}
