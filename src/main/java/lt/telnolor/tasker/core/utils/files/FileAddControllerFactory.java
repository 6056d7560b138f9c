package lt.telnolor.tasker.core.utils.files;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.storage.local.Storage;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

import app.logging.Logger;

/**
 * Supplies a new FileAddController on each get(), resolving all five providers at that moment
 * rather than at construction.
 */
public final class FileAddControllerFactory implements Factory<FileAddController> {
  private final Provider<DelegatingLogger> columnNameProvider;

  private final Provider<Logger> dependencyProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Storage> taskStoreProvider;

  public FileAddControllerFactory(Provider<DelegatingLogger> columnNameProvider,
      Provider<Logger> dependencyProvider, Provider<SchedulerProvider> settingsProvider,
      Provider<Context> contextProvider, Provider<Storage> taskStoreProvider) {
    this.columnNameProvider = columnNameProvider;
    this.dependencyProvider = dependencyProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
    this.taskStoreProvider = taskStoreProvider;
  }

  @Override
  public FileAddController get() {
    // Arguments are passed in the order the FileAddController constructor expects; reordering the
    // fields here would silently swap same-typed dependencies.
    return new FileAddController(
        columnNameProvider.get(), dependencyProvider.get(), settingsProvider.get(), contextProvider.get(), taskStoreProvider.get());
  }

  public static FileAddControllerFactory create(Provider<DelegatingLogger> columnNameProvider,
      Provider<Logger> dependencyProvider, Provider<SchedulerProvider> settingsProvider,
      Provider<Context> contextProvider, Provider<Storage> taskStoreProvider) {
    return new FileAddControllerFactory(columnNameProvider, dependencyProvider, settingsProvider, contextProvider, taskStoreProvider);
  }

  /**
   * Builds a controller directly from already resolved values, bypassing the providers.
   */
  public static FileAddController newInstance(
      DelegatingLogger columnName, Logger dependency, SchedulerProvider settings, Context context, Storage taskStore) {
    return new FileAddController(columnName, dependency, settings, context, taskStore);
  }
}
