/*
 * Fills the injectable fields of a TaskContentActivity from thirteen Providers given at
 * construction. The static create method only forwards those providers to the constructor, and
 * nothing is resolved until injectMembers runs. Each injectMembers call asks every provider for a
 * value once. It hands six of them to BaseActivityMembersInjector for members of the activity's
 * base class and passes the other seven to the static inject methods, which assign fields declared
 * on TaskContentActivity. Those fields are written directly, so they must be accessible from this
 * package.
 */
package lt.telnolor.tasker.client.ui.task_content;

import app.tasker.inject.domain.usecase.TaskUseCase;
import app.logging.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.repository.FileRepository;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.nfc.NfcController;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.ui.task_content.tabs.places.PlaceScanner;
import lt.telnolor.tasker.core.usecase.EquipmentTaskUseCase;
import lt.telnolor.tasker.core.utils.files.FileAddController;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * The order of use in injectMembers is what
 * decides which setter receives which value.
 */
public final class TaskContentActivity_MembersInjector implements MembersInjector<TaskContentActivity> {
    /**
     * Holding providers rather than values defers creation of each dependency until injectMembers.
     * Every call fetches afresh, so whether two activities share an object depends on how each
     * provider is bound.
     */
    private final Provider<Logger> logger;
    private final Provider<ActionLogger> analytics;
    private final Provider<EventBus> eventBusRx2;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<SettingsSingleton> coreSettings;
    private final Provider<MemoryStore> memoryStore;
    private final Provider<TaskContentPresenter> presenterProvider;
    private final Provider<FileAddController> fileAddController;
    private final Provider<NfcController> nfcController;
    private final Provider<PlaceScanner> placeScannerProvider;
    private final Provider<FileRepository> fileRepositoryProvider;
    private final Provider<TaskUseCase> taskUseCaseProvider;
    private final Provider<EquipmentTaskUseCase> equipmentUseCaseProvider;

    /**
     * Providers are stored as given with no null check, so a null provider only fails with a
     * NullPointerException when injectMembers calls get on it.
     */
    public TaskContentActivity_MembersInjector(Provider<Logger> logger, Provider<ActionLogger> analytics,
                                               Provider<EventBus> eventBusRx2, Provider<SchedulerProvider> schedulerProvider, Provider<SettingsSingleton> coreSettings,
                                               Provider<MemoryStore> memoryStore, Provider<TaskContentPresenter> presenterProvider,
                                               Provider<FileAddController> fileAddController, Provider<NfcController> nfcController, Provider<PlaceScanner> placeScannerProvider,
                                               Provider<FileRepository> fileRepositoryProvider, Provider<TaskUseCase> taskUseCaseProvider, Provider<EquipmentTaskUseCase> equipmentUseCaseProvider) {
        this.logger = logger;
        this.analytics = analytics;
        this.eventBusRx2 = eventBusRx2;
        this.schedulerProvider = schedulerProvider;
        this.coreSettings = coreSettings;
        this.memoryStore = memoryStore;
        this.presenterProvider = presenterProvider;
        this.fileAddController = fileAddController;
        this.nfcController = nfcController;
        this.placeScannerProvider = placeScannerProvider;
        this.fileRepositoryProvider = fileRepositoryProvider;
        this.taskUseCaseProvider = taskUseCaseProvider;
        this.equipmentUseCaseProvider = equipmentUseCaseProvider;
    }

    /**
     * Every parameter has a distinct Provider type, so passing arguments in the wrong order fails
     * to compile instead of putting a value in the wrong field.
     */
    public static MembersInjector<TaskContentActivity> create(Provider<Logger> logger, Provider<ActionLogger> analytics,
                                                              Provider<EventBus> eventBusRx2, Provider<SchedulerProvider> schedulerProvider, Provider<SettingsSingleton> coreSettings,
                                                              Provider<MemoryStore> memoryStore, Provider<TaskContentPresenter> presenterProvider,
                                                              Provider<FileAddController> fileAddController, Provider<NfcController> nfcController, Provider<PlaceScanner> placeScannerProvider,
                                                              Provider<FileRepository> fileRepositoryProvider, Provider<TaskUseCase> taskUseCaseProvider, Provider<EquipmentTaskUseCase> equipmentUseCaseProvider) {
        return new TaskContentActivity_MembersInjector(logger, analytics, eventBusRx2, schedulerProvider, coreSettings, memoryStore,
                presenterProvider, fileAddController, nfcController, placeScannerProvider, fileRepositoryProvider, taskUseCaseProvider, equipmentUseCaseProvider);
    }

    /**
     * Each static inject method assigns exactly one field and needs none of this injector's
     * providers, so it can be called on an activity by itself; injectMembers uses these methods
     * for the seven activity-level fields.
     */
    public static void injectEquipmentUseCase(TaskContentActivity instance, EquipmentTaskUseCase equipmentTaskUseCase) {
        instance.equipmentUseCase = equipmentTaskUseCase;
    }

    public static void injectFileAddController(TaskContentActivity instance, FileAddController fileAddController) {
        instance.fileAddController = fileAddController;
    }

    /**
     * The value lands in fileRepository.
     */
    public static void injectFileRepository(TaskContentActivity instance, FileRepository fileRepository) {
        instance.fileRepository = fileRepository;
    }

    public static void injectNfcController(TaskContentActivity instance, NfcController nfcController) {
        instance.nfcController = nfcController;
    }

    /**
     * A PlaceScanner goes into the placesUseCase field.
     */
    public static void injectPlacesUseCase(TaskContentActivity instance, PlaceScanner placeScanner) {
        instance.placesUseCase = placeScanner;
    }

    public static void injectPresenter(TaskContentActivity instance, TaskContentPresenter presenter) {
        // The method is named for the presenter but writes the taskContentPresenter field, so a
        // rename on either side has to keep the two matched.
        instance.taskContentPresenter = presenter;
    }

    public static void injectTaskUseCase(TaskContentActivity instance, TaskUseCase taskUseCase) {
        instance.taskUseCase = taskUseCase;
    }

    @Override
    public void injectMembers(TaskContentActivity instance) {
        // Base-class members are set first through BaseActivityMembersInjector, then the fields
        // declared on TaskContentActivity.
        BaseActivityMembersInjector.setLogger(instance, logger.get());
        // Swapping these statements changes only the order in which providers are resolved, not
        // which setter receives which value, since each call names its provider explicitly.
        BaseActivityMembersInjector.setAnalytics(instance, analytics.get());
        BaseActivityMembersInjector.setEventBusRx2(instance, eventBusRx2.get());
        BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProvider.get());
        // The SettingsSingleton value is passed to setCoreSettings and the SchedulerProvider to
        // setSchedulerProvider.
        BaseActivityMembersInjector.setCoreSettings(instance, coreSettings.get());
        BaseActivityMembersInjector.setMemoryStore(instance, memoryStore.get());
        // Activity fields are assigned only after all six base setters have been called.
        injectPresenter(instance, presenterProvider.get());
        injectFileAddController(instance, fileAddController.get());
        injectNfcController(instance, nfcController.get());
        injectPlacesUseCase(instance, placeScannerProvider.get());
        injectFileRepository(instance, fileRepositoryProvider.get());
        injectTaskUseCase(instance, taskUseCaseProvider.get());
        // If any provider throws, the members set before it stay assigned and the later ones keep
        // whatever values they had, since nothing here is rolled back.
        injectEquipmentUseCase(instance, equipmentUseCaseProvider.get());
    }
}
