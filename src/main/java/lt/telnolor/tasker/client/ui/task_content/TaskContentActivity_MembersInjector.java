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
 * Field names do not match the provider types they hold; the order of use in injectMembers is what
 * decides which setter receives which value.
 */
public final class TaskContentActivity_MembersInjector implements MembersInjector<TaskContentActivity> {
    private final Provider<Logger> eventBus;
    private final Provider<ActionLogger> taskRepository;
    private final Provider<EventBus> syncManager;
    private final Provider<SchedulerProvider> config;
    private final Provider<SettingsSingleton> appUtils;
    private final Provider<MemoryStore> application;
    private final Provider<TaskContentPresenter> presenterProvider;
    private final Provider<FileAddController> fileUtils;
    private final Provider<NfcController> nfcManager;
    private final Provider<PlaceScanner> placesPresenterProvider;
    private final Provider<FileRepository> fileRepositoryProvider;
    private final Provider<TaskUseCase> deviceStatusProvider;
    private final Provider<EquipmentTaskUseCase> useCaseProvider;

    /**
     * Argument order must match create and the component that calls it; all thirteen are Provider
     * types with distinct type parameters, so a swap of two of them fails to compile only when
     * their types differ.
     */
    public TaskContentActivity_MembersInjector(Provider<Logger> eventBus, Provider<ActionLogger> taskRepository,
                                               Provider<EventBus> syncManager, Provider<SchedulerProvider> config, Provider<SettingsSingleton> appUtils,
                                               Provider<MemoryStore> application, Provider<TaskContentPresenter> presenterProvider,
                                               Provider<FileAddController> fileUtils, Provider<NfcController> nfcManager, Provider<PlaceScanner> placesPresenterProvider,
                                               Provider<FileRepository> fileRepositoryProvider, Provider<TaskUseCase> deviceStatusProvider, Provider<EquipmentTaskUseCase> useCaseProvider) {
        this.eventBus = eventBus;
        this.taskRepository = taskRepository;
        this.syncManager = syncManager;
        this.config = config;
        this.appUtils = appUtils;
        this.application = application;
        this.presenterProvider = presenterProvider;
        this.fileUtils = fileUtils;
        this.nfcManager = nfcManager;
        this.placesPresenterProvider = placesPresenterProvider;
        this.fileRepositoryProvider = fileRepositoryProvider;
        this.deviceStatusProvider = deviceStatusProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static MembersInjector<TaskContentActivity> create(Provider<Logger> eventBus, Provider<ActionLogger> taskRepository,
                                                              Provider<EventBus> syncManager, Provider<SchedulerProvider> config, Provider<SettingsSingleton> appUtils,
                                                              Provider<MemoryStore> application, Provider<TaskContentPresenter> presenterProvider,
                                                              Provider<FileAddController> fileUtils, Provider<NfcController> nfcManager, Provider<PlaceScanner> placesPresenterProvider,
                                                              Provider<FileRepository> fileRepositoryProvider, Provider<TaskUseCase> deviceStatusProvider, Provider<EquipmentTaskUseCase> useCaseProvider) {
        return new TaskContentActivity_MembersInjector(eventBus, taskRepository, syncManager, config, appUtils, application,
                presenterProvider, fileUtils, nfcManager, placesPresenterProvider, fileRepositoryProvider, deviceStatusProvider, useCaseProvider);
    }

    /**
     * Static setters let other generated code inject a single field without building this
     * injector.
     */
    public static void injectUseCase(TaskContentActivity instance, EquipmentTaskUseCase equipmentTaskUseCase) {
        instance.equipmentUseCase = equipmentTaskUseCase;
    }

    public static void injectUtils(TaskContentActivity instance, FileAddController fileAddController) {
        instance.fileAddController = fileAddController;
    }

    /**
     * The parameter name differs from the field; the value lands in fileRepository.
     */
    public static void injectTaskSync(TaskContentActivity instance, FileRepository taskSync) {
        instance.fileRepository = taskSync;
    }

    public static void injectNfcManager(TaskContentActivity instance, NfcController nfcManager) {
        instance.nfcController = nfcManager;
    }

    /**
     * A PlaceScanner goes into the placesUseCase field despite the method name.
     */
    public static void injectPlacesPresenter(TaskContentActivity instance, PlaceScanner placesPresenter) {
        instance.placesUseCase = placesPresenter;
    }

    public static void injectPresenter(TaskContentActivity instance, TaskContentPresenter presenter) {
        instance.taskContentPresenter = presenter;
    }

    public static void injectDeviceStatus(TaskContentActivity instance, TaskUseCase taskUseCase) {
        instance.taskUseCase = taskUseCase;
    }

    /**
     * Every call asks each provider for a value, so unscoped bindings yield fresh objects per
     * injection.
     */
    @Override
    public void injectMembers(TaskContentActivity instance) {
        // Base-class members are set first through BaseActivityMembersInjector, then the fields
        // declared on TaskContentActivity.
        BaseActivityMembersInjector.setLogger(instance, eventBus.get());
        BaseActivityMembersInjector.setAnalytics(instance, taskRepository.get());
        BaseActivityMembersInjector.setEventBusRx2(instance, syncManager.get());
        BaseActivityMembersInjector.setSchedulerProvider(instance, config.get());
        // The SettingsSingleton value is passed to setCoreSettings and the SchedulerProvider to
        // setSchedulerProvider.
        BaseActivityMembersInjector.setCoreSettings(instance, appUtils.get());
        BaseActivityMembersInjector.setMemoryStore(instance, application.get());
        injectPresenter(instance, presenterProvider.get());
        injectUtils(instance, fileUtils.get());
        injectNfcManager(instance, nfcManager.get());
        injectPlacesPresenter(instance, placesPresenterProvider.get());
        injectTaskSync(instance, fileRepositoryProvider.get());
        injectDeviceStatus(instance, deviceStatusProvider.get());
        injectUseCase(instance, useCaseProvider.get());
    }
}
