/*
 * Wraps a dao-package MessageDao into the repository-package MessageDao via
 * RepositoryModule.provideMessageRepository. get() takes a source from sourceProvider and hands it
 * to the static proxyProvideMessageRepository, which performs the module call and rejects a null
 * result. The imported simple name MessageDao always means the dao-package type, and the produced
 * type is written fully qualified to keep the two apart.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.MessageDao;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Supplies MessageRepository from RepositoryModule, wrapping a MessageDao.
 */
public final class MessageRepositoryFactory implements Factory<lt.telnolor.tasker.core.repository.MessageDao>
{
    private final RepositoryModule module;
    /**
     * Supplies the dao-package MessageDao that the module wraps.
     */
    private final Provider<MessageDao> sourceProvider;

    public MessageRepositoryFactory(RepositoryModule module, Provider<MessageDao> sourceProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static MessageRepositoryFactory create(RepositoryModule module, Provider<MessageDao> sourceProvider){
        return new MessageRepositoryFactory(module, sourceProvider);
    }

    /**
     * A null repository from the module becomes a NullPointerException.
     */
    public static lt.telnolor.tasker.core.repository.MessageDao proxyProvideMessageRepository(RepositoryModule instance, MessageDao source) {
        return Preconditions.checkNotNull(instance.provideMessageRepository(source),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public lt.telnolor.tasker.core.repository.MessageDao get()
    {
        // The MessageDao is fetched from its provider each time get runs.
        return proxyProvideMessageRepository(this.module, this.sourceProvider.get());
    }
}
