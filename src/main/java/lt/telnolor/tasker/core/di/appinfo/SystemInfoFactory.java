/*
 * Produces a SystemInfo from AppInfoModule.provideSystemInfo, which takes a DelegatingLogger.
 * get() resolves the logger provider and passes the logger, together with the module, to the
 * static provideSystemInfo, which returns the module's result once it has passed the null check.
 */
package lt.telnolor.tasker.core.di.appinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.ui.appInfo.SystemInfo;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * A {@link dagger.internal.Factory Factory} for {@link AppInfoModule}.
 */
public final class SystemInfoFactory implements Factory<SystemInfo> {
  /**
   * The module whose provideSystemInfo is called on every get(); it is fixed at construction.
   */
  private final AppInfoModule module;

  private final Provider<DelegatingLogger> logger;

  /**
   * The provider is held unresolved, so no logger is created until get() runs, and every call asks
   * it again.
   */
  public SystemInfoFactory(AppInfoModule module, Provider<DelegatingLogger> logger) {
    this.module = module;
    this.logger = logger;
  }

  /**
   * A static entry point that only forwards to the constructor.
   */
  public static SystemInfoFactory create(AppInfoModule module,
      Provider<DelegatingLogger> logger) {
    return new SystemInfoFactory(module, logger);
  }

  /**
   * Callable directly with a logger already in hand, which skips the provider entirely.
   */
  public static SystemInfo provideSystemInfo(AppInfoModule instance,
      DelegatingLogger logger) {
    // A null from the module fails here with NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(instance.provideSystemInfo(logger), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SystemInfo get() {
    // Each call resolves the logger and calls the module anew; this factory keeps no instance
    // between calls.
    return provideSystemInfo(module, logger.get());
  }
}
