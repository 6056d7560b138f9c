/*
 * Dagger factory for EquipmentPresenter. The component passes six providers to create, and get()
 * resolves each one and hands the values to newInstance, which calls the presenter constructor.
 * Nothing is cached here, so every get() builds a new presenter, while each dependency's lifetime
 * comes from its own provider. newInstance can also be called directly with values that are
 * already resolved.
 */
package lt.telnolor.tasker.client.ui.task_content.equipment;

import app.material.repository.MaterialSyncRepository;
import app.material.repository.MaterialTabRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.usecase.EquipmentTaskUseCase;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

/**
 * Produces EquipmentPresenter, not an interactor; the logger dependency is the concrete
 * DelegatingLogger type.
 */
public final class EquipmentPresenter_Factory implements Factory<EquipmentPresenter> {
    /**
     * The fields follow the constructor's parameter order. taskRepository holds the
     * MaterialSyncRepository provider, and equipmentRepository holds the MaterialTabRepository
     * provider.
     */
    private final Provider<DelegatingLogger> logger;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<MaterialSyncRepository> taskRepository;
    private final Provider<MaterialTabRepository> equipmentRepository;
    private final Provider<EquipmentTaskUseCase> equipmentUseCase;
    private final Provider<AccountSession> accountant;

    /**
     * Argument order must stay aligned with the EquipmentPresenter constructor used in
     * newInstance.
     */
    public EquipmentPresenter_Factory(Provider<DelegatingLogger> logger,
                                         Provider<SchedulerProvider> schedulerProvider, Provider<MaterialSyncRepository> taskRepository,
                                         Provider<MaterialTabRepository> equipmentRepository, Provider<EquipmentTaskUseCase> equipmentUseCase, Provider<AccountSession> accountant) {
        // Only stores the providers. No dependency is resolved until get() runs.
        this.logger = logger;
        this.schedulerProvider = schedulerProvider;
        this.taskRepository = taskRepository;
        this.equipmentRepository = equipmentRepository;
        this.equipmentUseCase = equipmentUseCase;
        this.accountant = accountant;
    }

    public static EquipmentPresenter_Factory create(Provider<DelegatingLogger> logger,
                                                       Provider<SchedulerProvider> schedulerProvider,
                                                       Provider<MaterialSyncRepository> taskRepository, Provider<MaterialTabRepository> equipmentRepository,
                                                       Provider<EquipmentTaskUseCase> equipmentUseCase, Provider<AccountSession> accountant) {
        // Only wraps the constructor, giving generated component code a static entry point. It
        // resolves nothing.
        return new EquipmentPresenter_Factory(logger, schedulerProvider, taskRepository, equipmentRepository,
                equipmentUseCase, accountant);
    }

    public static EquipmentPresenter newInstance(DelegatingLogger logger, SchedulerProvider schedulerProvider,
                                                 MaterialSyncRepository taskRepository, MaterialTabRepository equipmentRepository, EquipmentTaskUseCase equipmentUseCase, AccountSession accountant) {
        // The six values are passed positionally, in the order the presenter constructor declares
        // them.
        return new EquipmentPresenter(logger, schedulerProvider, taskRepository, equipmentRepository,
                equipmentUseCase, accountant);
    }

    /**
     * Resolves all six providers on every call and returns a newly constructed presenter.
     */
    @Override
    public EquipmentPresenter get() {
        // Java evaluates the arguments left to right, so the providers resolve from logger to
        // accountant. If one throws, the later ones are not read and no presenter is built.
        return newInstance(logger.get(), schedulerProvider.get(), taskRepository.get(), equipmentRepository.get(),
                equipmentUseCase.get(), accountant.get());
    }
}
