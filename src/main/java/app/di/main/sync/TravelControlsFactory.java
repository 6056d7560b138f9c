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
 * Builds TravelControls through TaskListModule.provideTravelControls from ten providers. The field
 * names do not describe the types involved; the types are authoritative.
 */
public final class TravelControlsFactory implements Factory<TravelControls> {
  private final TaskListModule module;

  private final Provider<DelegatingLogger> accountProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MaterialSyncRepository> dbProvider;

  private final Provider<TravelDao> taskProvider;

  private final Provider<LocationTracker> locationProvider;

  private final Provider<TaskSaver> networkProvider;

  private final Provider<EventBus> syncAbsProvider;

  private final Provider<TaskerVersionedDownloadTranslator> sync2Provider;

  private final Provider<RxPermissionWrapper> storeProvider;

  private final Provider<LocationSource> locationServiceProvider;

  public TravelControlsFactory(TaskListModule module,
      Provider<DelegatingLogger> accountProvider,
      Provider<Context> contextProvider,
      Provider<MaterialSyncRepository> dbProvider,
      Provider<TravelDao> taskProvider,
      Provider<LocationTracker> locationProvider,
      Provider<TaskSaver> networkProvider,
      Provider<EventBus> syncAbsProvider,
      Provider<TaskerVersionedDownloadTranslator> sync2Provider,
      Provider<RxPermissionWrapper> storeProvider,
      Provider<LocationSource> locationServiceProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
    this.contextProvider = contextProvider;
    this.dbProvider = dbProvider;
    this.taskProvider = taskProvider;
    this.locationProvider = locationProvider;
    this.networkProvider = networkProvider;
    this.syncAbsProvider = syncAbsProvider;
    this.sync2Provider = sync2Provider;
    this.storeProvider = storeProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  public static TravelControlsFactory create(TaskListModule module,
      Provider<DelegatingLogger> accountProvider,
      Provider<Context> contextProvider,
      Provider<MaterialSyncRepository> dbProvider,
      Provider<TravelDao> taskProvider,
      Provider<LocationTracker> locationProvider,
      Provider<TaskSaver> networkProvider,
      Provider<EventBus> syncAbsProvider,
      Provider<TaskerVersionedDownloadTranslator> sync2Provider,
      Provider<RxPermissionWrapper> storeProvider,
      Provider<LocationSource> locationServiceProvider) {
    return new TravelControlsFactory(module, accountProvider, contextProvider, dbProvider, taskProvider, locationProvider, networkProvider, syncAbsProvider, sync2Provider, storeProvider, locationServiceProvider);
  }

  public static TravelControls provideTravelControls(TaskListModule module,
      DelegatingLogger api, Context context, MaterialSyncRepository db,
      TravelDao tasks, LocationTracker trackerService,
      TaskSaver net, EventBus sync,
      TaskerVersionedDownloadTranslator sync2, RxPermissionWrapper rxPermission,
      LocationSource locationService) {
    // The ten arguments must stay in the module method's order. Several neighbours have types that
    // could be confused by name, such as db and tasks, or sync and sync2, so check each type when
    // reordering.
    return Preconditions.checkNotNull(module.provideTravelControls(api, context, db, tasks, trackerService, net, sync, sync2, rxPermission, locationService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public TravelControls get() {
    // Every call resolves all ten providers, including the LocationSource, which may itself build
    // a new instance. Any provider that throws aborts construction.
    return provideTravelControls(module, accountProvider.get(), contextProvider.get(), dbProvider.get(), taskProvider.get(), locationProvider.get(), networkProvider.get(), syncAbsProvider.get(), sync2Provider.get(), storeProvider.get(), locationServiceProvider.get());
  }
}
