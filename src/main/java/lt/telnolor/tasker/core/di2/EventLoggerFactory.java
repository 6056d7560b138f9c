/*
 * Adapts AppModule.provideEventLogger to Dagger's Factory interface for EventLogger. The factory
 * keeps the module and a Context provider. get() resolves the Context and calls the static
 * provideEventLogger, which invokes the module and rejects null. No EventLogger is cached in this
 * class.
 */
package lt.telnolor.tasker.core.di2;

import android.content.Context;

/**
 * Dagger factory supplying EventLogger from AppModule.provideEventLogger using a Context.
 */
public final class EventLoggerFactory
    implements dagger.internal.Factory<lt.telnolor.tasker.core.utils.analytics.EventLogger> {
  /**
   * Module that builds the EventLogger.
   */
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Stores references only; the Context is not resolved here.
   */
  public EventLoggerFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Static creation path matching the constructor.
   */
  public static EventLoggerFactory create(AppModule module,
                                               javax.inject.Provider<Context> contextProvider) {
    return new EventLoggerFactory(module, contextProvider);
  }

  public static lt.telnolor.tasker.core.utils.analytics.EventLogger provideEventLogger(AppModule module,
                                                                                Context context) {
    // A null from AppModule.provideEventLogger throws NullPointerException with the message below
    // instead of reaching the caller.
    return dagger.internal.Preconditions.checkNotNull(module.provideEventLogger(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public lt.telnolor.tasker.core.utils.analytics.EventLogger get() {
    // Resolves the Context on each call and then invokes the module.
    return provideEventLogger(module, contextProvider.get());
  }
}
