/*
 * Builds EquipmentPresenter objects from a DelegatingLogger, a MaterialTabRepository and a
 * MaterialRepository. It can take them through stored providers or, with newInstance, from values
 * the caller already holds. The constructor and create only keep the providers. Nothing is
 * resolved until get runs, and each get builds a new presenter.
 */
package lt.telnolor.tasker.core.ui.account.main;

import app.material.repository.MaterialRepository;

import app.material.repository.MaterialTabRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import lt.telnolor.tasker.core.ui.account.EquipmentPresenter;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Caches no presenter and keeps only the three final providers, so one factory can serve any
 * number of get calls.
 */
public final class EquipmentPresenterFactory implements Factory<EquipmentPresenter> {
    private final Provider<DelegatingLogger> loggerProvider;
    private final Provider<MaterialTabRepository> materialTabRepositoryProvider;
    private final Provider<MaterialRepository> materialRepositoryProvider;

    public EquipmentPresenterFactory(Provider<DelegatingLogger> loggerProvider, Provider<MaterialTabRepository> materialTabRepositoryProvider, Provider<MaterialRepository> materialRepositoryProvider) {
        this.loggerProvider = loggerProvider;
        this.materialTabRepositoryProvider = materialTabRepositoryProvider;
        this.materialRepositoryProvider = materialRepositoryProvider;
    }

    public static EquipmentPresenterFactory create(Provider<DelegatingLogger> loggerProvider, Provider<MaterialTabRepository> materialTabRepositoryProvider, Provider<MaterialRepository> materialRepositoryProvider) {
        return new EquipmentPresenterFactory(loggerProvider, materialTabRepositoryProvider, materialRepositoryProvider);
    }

    /**
     * Skips the providers and passes the given values straight to the presenter constructor in its
     * parameter order.
     */
    public static EquipmentPresenter newInstance(DelegatingLogger logger, MaterialTabRepository materialTabRepository, MaterialRepository materialRepository) {
        return new EquipmentPresenter(logger, materialTabRepository, materialRepository);
    }

    /**
     * Arguments are evaluated left to right, so loggerProvider is asked first. If any provider
     * throws, no presenter is returned, but the providers before it have already run.
     */
    @Override
    public EquipmentPresenter get() {
        return new EquipmentPresenter(loggerProvider.get(), materialTabRepositoryProvider.get(), materialRepositoryProvider.get());
    }
}
