package lt.telnolor.tasker.core.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.printer.PrinterResolver;

/**
 * This factory takes no dependencies, so each get() builds a new connector unless the component
 * caches it.
 */
public final class ProvideTaskRepoFactory implements Factory<PrinterResolver> {
  private final PrinterModule module;

  public ProvideTaskRepoFactory(PrinterModule module) {
    this.module = module;
  }

  public static ProvideTaskRepoFactory create(PrinterModule module) {
    return new ProvideTaskRepoFactory(module);
  }

  /**
   * A null from provideTaskRepo is rejected here.
   */
  public static PrinterResolver proxyProvideTaskRepo(PrinterModule instance) {
    return Preconditions.checkNotNull(instance.provideTaskRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrinterResolver get() {
    return proxyProvideTaskRepo(module);
  }
}
