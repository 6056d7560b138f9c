/*
 * Exposes CoreModule.provideLogger as a Provider. get() forwards to the static provideLogger, so
 * every call asks the module again.
 */
package lt.telnolor.tasker.core.di2;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the primary Logger from CoreModule; it takes no dependencies.
 */
public final class LoggerFactory implements Factory<Logger> {
  /**
   * The only state. With no dependency providers, the module alone decides which Logger is
   * returned.
   */
  private final CoreModule module;

  public LoggerFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    return provideLogger(module);
  }

  public static LoggerFactory create(CoreModule module) {
    return new LoggerFactory(module);
  }

  /**
   * Null from the module is turned into a NullPointerException here.
   */
  public static Logger provideLogger(CoreModule module) {
    return Preconditions.checkNotNull(
        module.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
