/*
 * Supplies a PrinterResolver by delegating each get() to the held module's providePrinterResolver
 * through the static proxy method. With no providers to resolve, the only state is the module
 * reference fixed at construction.
 */
package lt.telnolor.tasker.core.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.printer.PrinterResolver;

/**
 * This factory takes no dependencies, so each get() builds a new connector unless the component
 * caches it.
 */
public final class PrinterResolverFactory implements Factory<PrinterResolver> {
  private final PrinterModule module;

  public PrinterResolverFactory(PrinterModule module) {
    this.module = module;
  }

  public static PrinterResolverFactory create(PrinterModule module) {
    return new PrinterResolverFactory(module);
  }

  /**
   * A null from providePrinterResolver is rejected here.
   */
  public static PrinterResolver proxyProvidePrinterResolver(PrinterModule instance) {
    return Preconditions.checkNotNull(instance.providePrinterResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrinterResolver get() {
    return proxyProvidePrinterResolver(module);
  }
}
