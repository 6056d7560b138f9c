/*
 * Adapts AppModule.provideActionLogger to Dagger's Factory for ActionLogger. get() resolves a
 * Context and an EventLogger from the stored providers and passes them, with the module, to the
 * static provideActionLogger, which rejects a null result. Types are written with their full
 * package names instead of being imported.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;

/**
 * Dagger factory producing the ActionLogger from AppModule.provideActionLogger, given a
 * Context and an EventLogger.
 */
public final class ActionLoggerFactory implements dagger.internal.Factory<lt.telnolor.tasker.core.analytics.actions.ActionLogger> {
  /**
   * Owner of provideActionLogger, shared by every get() call.
   */
  private final AppModule module;

  /**
   * Supplies the Android Context, which the module receives as its first argument.
   */
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Resolved after the context on each get().
   */
  private final javax.inject.Provider<lt.telnolor.tasker.core.utils.analytics.EventLogger> eventLoggerProvider;

  public ActionLoggerFactory(AppModule module, javax.inject.Provider<Context> contextProvider,
                            javax.inject.Provider<lt.telnolor.tasker.core.utils.analytics.EventLogger> eventLoggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  /**
   * Static counterpart of the constructor with the same parameters.
   */
  public static ActionLoggerFactory create(AppModule module,
                                          javax.inject.Provider<Context> contextProvider,
                                          javax.inject.Provider<lt.telnolor.tasker.core.utils.analytics.EventLogger> eventLoggerProvider) {
    return new ActionLoggerFactory(module, contextProvider, eventLoggerProvider);
  }

  /**
   * Argument order must match provideActionLogger(context, eventLogger). A null return fails
   * fast with NullPointerException.
   */
  public static lt.telnolor.tasker.core.analytics.actions.ActionLogger provideActionLogger(AppModule module, Context context,
                                                              lt.telnolor.tasker.core.utils.analytics.EventLogger eventLogger) {
    return dagger.internal.Preconditions.checkNotNull(module.provideActionLogger(context, eventLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.analytics.actions.ActionLogger get() {
    // Both providers are resolved on every get(), context first and then the EventLogger, before
    // the module is called.
    return provideActionLogger(module, contextProvider.get(), eventLoggerProvider.get());
  }
}
