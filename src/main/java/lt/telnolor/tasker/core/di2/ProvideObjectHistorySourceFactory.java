/*
 * Assembles an ObjectHistorySource from an EventBus and a SchedulerProvider, both pulled from
 * providers when get() runs, by calling RepositoryModule.provideObjectHistorySource. The two
 * providers are stored at construction and dereferenced only inside get(), so creating the factory
 * builds none of its dependencies.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.sync2.history.ObjectHistorySource;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Factory for ObjectHistorySource. It is built by RepositoryModule.provideObjectHistorySource.
 */
public final class ProvideObjectHistorySourceFactory implements Factory<ObjectHistorySource> {
  private final RepositoryModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The doubled name follows the field pattern of type name plus Provider: this is a Provider
   * whose value is a SchedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public ProvideObjectHistorySourceFactory(RepositoryModule module, Provider<EventBus> eventBusProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static ProvideObjectHistorySourceFactory create(RepositoryModule module,
      Provider<EventBus> eventBusProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new ProvideObjectHistorySourceFactory(module, eventBusProvider, schedulerProviderProvider);
  }

  public static ObjectHistorySource provideObjectHistorySource(RepositoryModule instance, EventBus eventBus,
      SchedulerProvider schedulerProvider) {
    // The EventBus and SchedulerProvider are passed positionally as eventBus and schedulerProvider. A null return throws here.
    return Preconditions.checkNotNull(instance.provideObjectHistorySource(eventBus, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The EventBus is requested before the SchedulerProvider, following left-to-right argument
   * evaluation. The resulting source is not kept, so every call triggers a fresh module
   * invocation.
   */
  @Override
  public ObjectHistorySource get() {
    return provideObjectHistorySource(module, eventBusProvider.get(), schedulerProviderProvider.get());
  }
}
