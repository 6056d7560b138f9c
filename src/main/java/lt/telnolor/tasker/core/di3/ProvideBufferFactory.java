package lt.telnolor.tasker.core.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import printer.listener.ConnectionListeners;

/**
 * This factory builds ConnectionListeners, which has no dependencies.
 */
public final class ProvideBufferFactory implements Factory<ConnectionListeners> {
  private final PrinterModule module;

  public ProvideBufferFactory(PrinterModule module) {
    this.module = module;
  }

  public static ProvideBufferFactory create(PrinterModule module) {
    return new ProvideBufferFactory(module);
  }

  /**
   * Without component caching, each call returns a separate, empty listener registry.
   */
  public static ConnectionListeners proxyProvideBuffer(PrinterModule instance) {
    return Preconditions.checkNotNull(instance.provideBuffer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConnectionListeners get() {
    return proxyProvideBuffer(module);
  }
}
