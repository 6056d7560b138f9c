/*
 * Turns a TaskEquipmentRepository into a MaterialTabRepository via
 * RepositoryModule.provideMaterialTabRepository. get() draws one repository from
 * repositoryProvider and hands it to the static provideMaterialTabRepository, which performs the
 * module call and the null check. Callers that already hold a TaskEquipmentRepository can use that
 * static method directly. Nothing is cached.
 */
package lt.telnolor.tasker.core.di2;

import app.material.repository.MaterialTabRepository;
import app.task.repository.TaskEquipmentRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lt.telnolor.tasker.core.di.module.RepositoryModule;

/**
 * Factory for MaterialTabRepository, built from TaskEquipmentRepository rather than from a DAO.
 */
public final class MaterialTabRepositoryFactory implements Factory<MaterialTabRepository> {
    private final RepositoryModule repositoryModule;

    /**
     * Source of the TaskEquipmentRepository argument, asked once per get(). Its own scoping
     * decides whether the same instance is passed each time.
     */
    private final Provider<TaskEquipmentRepository> repositoryProvider;

    public MaterialTabRepositoryFactory(RepositoryModule repositoryModule,
            Provider<TaskEquipmentRepository> repositoryProvider) {
        this.repositoryModule = repositoryModule;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MaterialTabRepository get() {
        return provideMaterialTabRepository(repositoryModule, repositoryProvider.get());
    }

    public static MaterialTabRepositoryFactory create(
            RepositoryModule repositoryModule,
            Provider<TaskEquipmentRepository> repositoryProvider) {
        // Same as the constructor.
        return new MaterialTabRepositoryFactory(repositoryModule, repositoryProvider);
    }

    /**
     * Rejects a null repository from the module with the message below.
     */
    public static MaterialTabRepository provideMaterialTabRepository(RepositoryModule repositoryModule,
            TaskEquipmentRepository repository) {
        return Preconditions.checkNotNull(
                repositoryModule.provideMaterialTabRepository(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
