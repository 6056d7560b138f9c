package lt.telnolor.tasker.core.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.StandartizedMaterialDao;
import lt.telnolor.tasker.core.repository.StandartizedMaterialRepository;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Provides the StandartizedMaterialRepository instance.
 */
public final class StandardizedMaterialRepositoryFactory implements Factory<StandartizedMaterialRepository> {
    /**
     * The DAO provider is not asked in the constructor, so building the factory has no side
     * effects.
     */
    private final RepositoryModule module;
    private final Provider<StandartizedMaterialDao> inputProvider;

    public StandardizedMaterialRepositoryFactory(RepositoryModule module, Provider<StandartizedMaterialDao> input) {
        this.module = module;
        this.inputProvider = input;
    }

    @Override
    public StandartizedMaterialRepository get() {
        // The module builds the repository from whatever DAO the provider returns on this call.
        return provideStandardizedMaterialRepository(module,
                inputProvider.get());
    }

    public static StandardizedMaterialRepositoryFactory create(RepositoryModule module, Provider<StandartizedMaterialDao> input) {
        return new StandardizedMaterialRepositoryFactory(module, input);
    }

    /**
     * Names keep the module's spelling; a null repository throws NullPointerException with the
     * message below.
     */
    public static StandartizedMaterialRepository provideStandardizedMaterialRepository(RepositoryModule module, StandartizedMaterialDao input) {
        return Preconditions.checkNotNull(module.provideStandardizedMaterialRepository(input), "Cannot return null from a non-@Nullable @Provides method");
    }
}
