package lt.telnolor.tasker.core.utils.files;

import android.content.Context;

import g.l.g_2;

import app.annotations.c;

import lt.telnolor.tasker.core.data.storage.Storage;

import lt.telnolor.tasker.core.scheduling.SchedulerProvider;

import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

import app.logging.e_2;

/**
 * Supplies a new FileAddController on each get(), resolving all five providers at that moment
 * rather than at construction.
 */
public final class FileStoreFactory implements g_2<FileAddController> {
  private final c<DelegatingLogger> columnNameProvider;

  private final c<e_2> dependencyProvider;

  private final c<SchedulerProvider> settingsProvider;

  private final c<Context> contextProvider;

  private final c<Storage> taskStoreProvider;

  public FileStoreFactory(c<DelegatingLogger> columnNameProvider,
      c<e_2> dependencyProvider, c<SchedulerProvider> settingsProvider,
      c<Context> contextProvider, c<Storage> taskStoreProvider) {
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

  public static FileStoreFactory create(c<DelegatingLogger> columnNameProvider,
      c<e_2> dependencyProvider, c<SchedulerProvider> settingsProvider,
      c<Context> contextProvider, c<Storage> taskStoreProvider) {
    return new FileStoreFactory(columnNameProvider, dependencyProvider, settingsProvider, contextProvider, taskStoreProvider);
  }

  /**
   * Builds a controller directly from already resolved values, bypassing the providers.
   */
  public static FileAddController newInstance(
      DelegatingLogger columnName, e_2 dependency, SchedulerProvider settings, Context context, Storage taskStore) {
    return new FileAddController(columnName, dependency, settings, context, taskStore);
  }
}
