/*
 * Supplies the Logger from CoreModule.provideSecondaryLogger. get() delegates to the static
 * method, which calls the module and rejects a null Logger.
 */
package lt.telnolor.tasker.core.di2;

import app.logging.Logger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the secondary Logger from CoreModule; it needs no dependencies.
 */
public final class SecondaryLoggerFactory implements Factory<Logger> {
  private final CoreModule module;

  /**
   * Stores the module only.
   */
  public SecondaryLoggerFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    // Asks the module again on each call; this factory keeps no Logger.
    return provideSecondaryLogger(module);
  }

  public static SecondaryLoggerFactory create(CoreModule module) {
    return new SecondaryLoggerFactory(module);
  }

  /**
   * Throws if provideSecondaryLogger returns null.
   */
  public static Logger provideSecondaryLogger(CoreModule module) {
    // A non-null Logger from the module is returned as the same reference.
    return Preconditions.checkNotNull(
        module.provideSecondaryLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
