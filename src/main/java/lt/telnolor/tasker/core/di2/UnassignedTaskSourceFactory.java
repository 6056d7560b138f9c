/*
 * Creates an UnassignedTaskSource from an EventBus and a SchedulerProvider by way of
 * RepositoryModule.provideUnassignedTaskSource. Every dependency type is written fully qualified,
 * since only RepositoryModule is imported. get() resolves eventBusProvider, then
 * schedulerProviderProvider, and passes both to the static method, which calls the module and
 * applies the null check. create() mirrors the constructor. The result is the input type of
 * UnassignedTaskRepositoryFactory.
 */
package lt.telnolor.tasker.core.di2;

import lt.telnolor.tasker.core.di.module.RepositoryModule;

    /**
     * Dagger factory for UnassignedTaskSource built by RepositoryModule.provideUnassignedTaskSource.
     * eventBusProvider yields the EventBus and schedulerProviderProvider yields the SchedulerProvider.
     */
    public final class UnassignedTaskSourceFactory
            implements
            dagger.internal.Factory<lt.telnolor.tasker.core.sync2.unassigned.UnassignedTaskSource> {
        private final RepositoryModule module;

        /**
         * Resolved first in get(). If it throws, schedulerProviderProvider is never asked.
         */
        private final javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider;

        /**
         * A Provider that yields a SchedulerProvider, which is what the doubled word reflects.
         * get() calls it once per call to obtain the SchedulerProvider passed to the module.
         */
        private final javax.inject.Provider<lt.telnolor.tasker.core.scheduling.SchedulerProvider>
                schedulerProviderProvider;

        /**
         * Stores the three references only, and no provider is invoked here.
         */
        public UnassignedTaskSourceFactory(
                RepositoryModule module,
                javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider,
                javax.inject.Provider<lt.telnolor.tasker.core.scheduling.SchedulerProvider> schedulerProviderProvider) {
            this.module = module;
            this.eventBusProvider = eventBusProvider;
            this.schedulerProviderProvider = schedulerProviderProvider;
        }

        /**
         * Takes the same four arguments, in the same order, as the constructor.
         */
        public static UnassignedTaskSourceFactory create(
                RepositoryModule module,
                javax.inject.Provider<lt.telnolor.sync_abs.job.events.EventBus> eventBusProvider,
                javax.inject.Provider<lt.telnolor.tasker.core.scheduling.SchedulerProvider> schedulerProviderProvider) {
            return new UnassignedTaskSourceFactory(module, eventBusProvider, schedulerProviderProvider);
        }

        /**
         * Argument order must match provideUnassignedTaskSource(eventBus, schedulerProvider). A null result
         * is rejected with NullPointerException.
         */
        public static lt.telnolor.tasker.core.sync2.unassigned.UnassignedTaskSource provideUnassignedTaskSource(
                RepositoryModule module,
                lt.telnolor.sync_abs.job.events.EventBus eventBus,
                lt.telnolor.tasker.core.scheduling.SchedulerProvider schedulerProvider) {
            return dagger.internal.Preconditions.checkNotNull(
                    module.provideUnassignedTaskSource(eventBus, schedulerProvider),
                    "Cannot return null from a non-@Nullable @Provides method");
        }

        @Override
        public lt.telnolor.tasker.core.sync2.unassigned.UnassignedTaskSource get() {
            // Both providers are resolved on every get(), and the module is called again each
            // time.
            return provideUnassignedTaskSource(module, eventBusProvider.get(), schedulerProviderProvider.get());
        }
    }
