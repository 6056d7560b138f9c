/*
 * Supplies a StandartizedWorkRepository by passing a StandartizedWorkDao from daoProvider to
 * RepositoryModule and rejecting a null result.
 */
package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.StandartizedWorkDao;
import lt.telnolor.tasker.core.repository.StandartizedWorkRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

public final class StandartizedWorkRepositoryFactory implements Factory<StandartizedWorkRepository> {
    private final RepositoryModule module;
    private final Provider<StandartizedWorkDao> daoProvider;

    public StandartizedWorkRepositoryFactory(RepositoryModule module, Provider<StandartizedWorkDao> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    public static StandartizedWorkRepositoryFactory create(RepositoryModule module, Provider<StandartizedWorkDao> daoProvider) {
        return new StandartizedWorkRepositoryFactory(module, daoProvider);
    }

    public static StandartizedWorkRepository provideStandartizedWorkRepository(RepositoryModule module, StandartizedWorkDao dao) {
        // The module method called is provideStandardizedWorkRepository, spelled with a d, while
        // the types and this method use Standartized; its return type must be assignable to
        // StandartizedWorkRepository.
        return Preconditions.checkNotNull(module.provideStandardizedWorkRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StandartizedWorkRepository get() {
        // Each call resolves the DAO and runs the module method again; nothing is cached here.
        return provideStandartizedWorkRepository(module, daoProvider.get());
    }
}
