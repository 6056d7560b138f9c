package lt.telnolor.tasker.core.di2;

import lt.telnolor.tasker.core.di.module.RepositoryModule;

    /**
     * Dagger factory for UnassignedTaskSource built by RepositoryModule.provideSyncSource.
     * eventBusProvider yields the EventBus and schedulerProviderProvider yields the SchedulerProvider.
     */
    public final class SyncSourceFactory
            implements
            dagger.internal.Factory<lt.telnolor.tasker.core.sync2.unassigned.UnassignedTaskSource> {
        private final RepositoryModule module;

        private final javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider;

        private final javax.inject.Provider<lt.telnolor.tasker.core.scheduling.SchedulerProvider>
                schedulerProviderProvider;

        public SyncSourceFactory(
                RepositoryModule module,
                javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider,
                javax.inject.Provider<lt.telnolor.tasker.core.scheduling.SchedulerProvider> schedulerProviderProvider) {
            this.module = module;
            this.eventBusProvider = eventBusProvider;
            this.schedulerProviderProvider = schedulerProviderProvider;
        }

        public static SyncSourceFactory create(
                RepositoryModule module,
                javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider,
                javax.inject.Provider<lt.telnolor.tasker.core.scheduling.SchedulerProvider> schedulerProviderProvider) {
            return new SyncSourceFactory(module, eventBusProvider, schedulerProviderProvider);
        }

        /**
         * Argument order must match provideSyncSource(eventBus, schedulerProvider). A null result
         * is rejected with NullPointerException.
         */
        public static lt.telnolor.tasker.core.sync2.unassigned.UnassignedTaskSource provideSyncSource(
                RepositoryModule module,
                lt.telnolor.sync_abs.job.events.EventBus eventBus,
                lt.telnolor.tasker.core.scheduling.SchedulerProvider schedulerProvider) {
            return dagger.internal.Preconditions.checkNotNull(
                    module.provideSyncSource(eventBus, schedulerProvider),
                    "Cannot return null from a non-@Nullable @Provides method");
        }

        @Override
        public lt.telnolor.tasker.core.sync2.unassigned.UnassignedTaskSource get() {
            // Both providers are resolved on every get(), and the module is called again each
            // time.
            return provideSyncSource(module, eventBusProvider.get(), schedulerProviderProvider.get());
        }
    }
