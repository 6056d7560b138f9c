/*
 * Supplies FileAddController objects for Dagger from five stored providers. get calls the
 * constructor itself rather than going through newInstance, so the two paths carry the same
 * argument order independently: delegating logger, logger, schedulers, context, storage. No
 * instance is kept between calls.
 */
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
  /**
   * First argument, ahead of the plain Logger.
   */
  private final Provider<DelegatingLogger> delegatingLoggerProvider;

  /**
   * Second argument; newInstance receives it under the name dependency.
   */
  private final Provider<Logger> loggerProvider;

  /**
   * A Provider despite its name; its get yields the SchedulerProvider passed third, named settings
   * in newInstance.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Fourth argument, the Context.
   */
  private final Provider<Context> contextProvider;

  /**
   * Fifth and last argument, the Storage.
   */
  private final Provider<Storage> storageProvider;

  public FileAddControllerFactory(Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<Logger> loggerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<Context> contextProvider, Provider<Storage> storageProvider) {
    // Stores the providers only.
    this.delegatingLoggerProvider = delegatingLoggerProvider;
    this.loggerProvider = loggerProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public FileAddController get() {
    // Arguments are passed in the order the FileAddController constructor expects; reordering the
    // fields here would silently swap same-typed dependencies.
    return new FileAddController(
        delegatingLoggerProvider.get(), loggerProvider.get(), schedulerProvider.get(), contextProvider.get(), storageProvider.get());
  }

  /**
   * Same parameter order as the constructor, which it calls unchanged.
   */
  public static FileAddControllerFactory create(Provider<DelegatingLogger> delegatingLoggerProvider,
      Provider<Logger> loggerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<Context> contextProvider, Provider<Storage> storageProvider) {
    return new FileAddControllerFactory(delegatingLoggerProvider, loggerProvider, schedulerProvider, contextProvider, storageProvider);
  }

  /**
   * Builds a controller directly from already resolved values, bypassing the providers.
   */
  public static FileAddController newInstance(
      DelegatingLogger delegatingLogger, Logger dependency, SchedulerProvider settings, Context context, Storage storage) {
    // Parameter names differ from the field names but the positions match get: Logger second,
    // SchedulerProvider third.
    return new FileAddController(delegatingLogger, dependency, settings, context, storage);
  }
}
