/*
 * Supplies a ConnectionListeners instance to the dependency graph by asking the held PrinterModule
 * for one on every get() call. The static create and proxy methods let the component build this
 * factory or call the module directly. Both routes end in the same null check.
 */
package lt.telnolor.tasker.core.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import printer.listener.ConnectionListeners;

/**
 * This factory builds ConnectionListeners, which has no dependencies.
 */
public final class ConnectionListenersFactory implements Factory<ConnectionListeners> {
  private final PrinterModule module;

  public ConnectionListenersFactory(PrinterModule module) {
    this.module = module;
  }

  public static ConnectionListenersFactory create(PrinterModule module) {
    return new ConnectionListenersFactory(module);
  }

  /**
   * Without component caching, each call returns a separate, empty listener registry.
   */
  public static ConnectionListeners proxyProvideConnectionListeners(PrinterModule instance) {
    return Preconditions.checkNotNull(instance.provideConnectionListeners(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConnectionListeners get() {
    return proxyProvideConnectionListeners(module);
  }
}
