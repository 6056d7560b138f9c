package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.sync2.history.ObjectHistorySource;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Factory for ObjectHistorySource. It is built by RepositoryModule.provideSyncRepository, whose
 * name differs from the binding type it supplies.
 */
public final class ProvideObjectHistorySourceFactory implements Factory<ObjectHistorySource> {
  private final RepositoryModule module;

  private final Provider<EventBus> syncClientProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  public ProvideObjectHistorySourceFactory(RepositoryModule module, Provider<EventBus> syncClientProvider,
      Provider<SchedulerProvider> settingsProvider) {
    this.module = module;
    this.syncClientProvider = syncClientProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ProvideObjectHistorySourceFactory create(RepositoryModule module,
      Provider<EventBus> syncClientProvider, Provider<SchedulerProvider> settingsProvider) {
    return new ProvideObjectHistorySourceFactory(module, syncClientProvider, settingsProvider);
  }

  public static ObjectHistorySource provideObjectHistorySource(RepositoryModule instance, EventBus syncClient,
      SchedulerProvider settings) {
    // The EventBus and SchedulerProvider are passed positionally as syncClient and settings, so
    // the parameter names do not describe the types. A null return throws here.
    return Preconditions.checkNotNull(instance.provideSyncRepository(syncClient, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ObjectHistorySource get() {
    // Both providers are resolved on each get() call, the EventBus first and then the
    // SchedulerProvider.
    return provideObjectHistorySource(module, syncClientProvider.get(), settingsProvider.get());
  }
}
