/*
 * Builds the repository-layer NotificationDao for injection by handing a data-layer
 * NotificationDao, taken from sourceProvider, to RepositoryModule.provideNotificationRepository.
 * The constructor and create only store the module and provider. get() resolves the provider and
 * delegates to the static proxy. Other callers can use the proxy directly when they already hold a
 * dao.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.NotificationDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies NotificationRepository from RepositoryModule, wrapping a NotificationDao.
 */
public final class NotificationRepositoryFactory implements Factory<lt.telnolor.tasker.core.repository.NotificationDao>
{
    private final RepositoryModule module;
    /**
     * Yields the data-layer NotificationDao. The repository-layer type has the same simple name,
     * so it is written fully qualified wherever it appears.
     */
    private final Provider<NotificationDao> sourceProvider;

    public NotificationRepositoryFactory(RepositoryModule module, Provider<NotificationDao> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    /**
     * Nothing is resolved at creation time, so no dao or repository exists until get() is first
     * called.
     */
    public static NotificationRepositoryFactory create(RepositoryModule module, Provider<NotificationDao> sourceProvider){
        return new NotificationRepositoryFactory(module, sourceProvider);
    }

    /**
     * A null repository from the module becomes a NullPointerException.
     */
    public static lt.telnolor.tasker.core.repository.NotificationDao proxyProvideNotificationRepository(RepositoryModule instance, NotificationDao source) {
        // A non-null module result is returned as the same reference, with no extra wrapping.
        return Preconditions.checkNotNull(instance.provideNotificationRepository(source),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public lt.telnolor.tasker.core.repository.NotificationDao get()
    {
        // The NotificationDao is fetched from its provider each time.
        return proxyProvideNotificationRepository(this.module, this.sourceProvider.get());
    }
}
