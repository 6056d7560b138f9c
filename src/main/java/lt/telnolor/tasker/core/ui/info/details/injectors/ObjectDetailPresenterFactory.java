/*
 * Supplies ObjectDetailPresenter objects built from nineteen dependencies. They cover scheduling,
 * logging and settings; object, client, responsible-person and file data access; an EventBus and
 * local Storage; file adding and permission wrapping; debounced and object validation; a
 * LocationSource; custom-field data and validation; and an EntitySyncPublisher. The constructor
 * and create only keep the providers, and get resolves all nineteen and builds a new presenter
 * each time. newInstance performs the same construction from ready values and skips every
 * provider.
 */
package lt.telnolor.tasker.core.ui.info.details.injectors;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.repository.ClientDao;
import lt.telnolor.tasker.core.repository.ObjectCustomFieldDao;
import lt.telnolor.tasker.core.repository.ObjectCustomValueDao;
import lt.telnolor.tasker.core.repository.ObjectDao;
import lt.telnolor.tasker.core.repository.ObjectFileDao;
import lt.telnolor.tasker.core.repository.ObjectResponsiblePersonDao;
import lt.telnolor.tasker.core.repository.ResponsiblePersonDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.commons.customfields.CustomFieldValidator;
import lt.telnolor.tasker.core.ui.commons.model.DebouncedValidation;
import lt.telnolor.tasker.core.usecase.EntitySyncPublisher;
import lt.telnolor.tasker.core.utils.files.FileAddController;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.validators.entity.ObjectValidator;

/**
 * Holds only final provider references and caches nothing, so the factory never changes after
 * construction.
 */
public final class ObjectDetailPresenterFactory implements Factory<ObjectDetailPresenter> {
    /**
     * Here the scheduler comes first and the logger second, the reverse of
     * ClientDetailPresenterFactory. This order runs through the fields, the constructor, create,
     * newInstance and get.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<SettingsSingleton> settingsProvider;
    private final Provider<ObjectDao> objectDaoProvider;
    private final Provider<ClientDao> clientDaoProvider;
    private final Provider<ResponsiblePersonDao> responsiblePersonDaoProvider;
    private final Provider<ObjectResponsiblePersonDao> objectResponsiblePersonDaoProvider;
    private final Provider<ObjectFileDao> objectFileDaoProvider;
    /**
     * Named syncAbsProvider. Its value is an EventBus and becomes the ninth constructor argument.
     */
    private final Provider<EventBus> syncAbsProvider;
    private final Provider<Storage> storageProvider;
    /**
     * Named filesProvider. It yields the FileAddController, the eleventh constructor argument.
     */
    private final Provider<FileAddController> filesProvider;
    private final Provider<RxPermissionWrapper> rxPermissionWrapperProvider;
    private final Provider<DebouncedValidation> debouncedValidationProvider;
    private final Provider<ObjectValidator> objectValidatorProvider;
    private final Provider<LocationSource> locationSourceProvider;
    private final Provider<ObjectCustomFieldDao> objectCustomFieldDaoProvider;
    private final Provider<ObjectCustomValueDao> objectCustomValueDaoProvider;
    private final Provider<CustomFieldValidator> customFieldValidatorProvider;
    /**
     * Named usecaseProvider. It yields the EntitySyncPublisher, passed nineteenth and last.
     */
    private final Provider<EntitySyncPublisher> usecaseProvider;

    /**
     * Stores each provider without calling it, so building the factory creates no dependency. A
     * provider that would throw only fails later, inside get.
     */
    public ObjectDetailPresenterFactory(Provider<SchedulerProvider> schedulerProvider, Provider<Logger> loggerProvider, Provider<SettingsSingleton> settingsProvider, Provider<ObjectDao> objectDaoProvider, Provider<ClientDao> clientDaoProvider, Provider<ResponsiblePersonDao> responsiblePersonDaoProvider, Provider<ObjectResponsiblePersonDao> objectResponsiblePersonDaoProvider, Provider<ObjectFileDao> objectFileDaoProvider, Provider<EventBus> syncAbsProvider, Provider<Storage> storageProvider, Provider<FileAddController> filesProvider, Provider<RxPermissionWrapper> rxPermissionWrapperProvider, Provider<DebouncedValidation> debouncedValidationProvider, Provider<ObjectValidator> objectValidatorProvider, Provider<LocationSource> locationSourceProvider, Provider<ObjectCustomFieldDao> objectCustomFieldDaoProvider, Provider<ObjectCustomValueDao> objectCustomValueDaoProvider, Provider<CustomFieldValidator> customFieldValidatorProvider, Provider<EntitySyncPublisher> usecaseProvider) {
        this.schedulerProvider = schedulerProvider;
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
        this.objectDaoProvider = objectDaoProvider;
        this.clientDaoProvider = clientDaoProvider;
        this.responsiblePersonDaoProvider = responsiblePersonDaoProvider;
        this.objectResponsiblePersonDaoProvider = objectResponsiblePersonDaoProvider;
        this.objectFileDaoProvider = objectFileDaoProvider;
        this.syncAbsProvider = syncAbsProvider;
        this.storageProvider = storageProvider;
        this.filesProvider = filesProvider;
        this.rxPermissionWrapperProvider = rxPermissionWrapperProvider;
        this.debouncedValidationProvider = debouncedValidationProvider;
        this.objectValidatorProvider = objectValidatorProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.objectCustomFieldDaoProvider = objectCustomFieldDaoProvider;
        this.objectCustomValueDaoProvider = objectCustomValueDaoProvider;
        this.customFieldValidatorProvider = customFieldValidatorProvider;
        this.usecaseProvider = usecaseProvider;
    }

    /**
     * Static twin of the constructor with the same nineteen-parameter order. A reordering has to
     * be made here, in the constructor and in get together.
     */
    public static ObjectDetailPresenterFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<Logger> loggerProvider, Provider<SettingsSingleton> settingsProvider, Provider<ObjectDao> objectDaoProvider, Provider<ClientDao> clientDaoProvider, Provider<ResponsiblePersonDao> responsiblePersonDaoProvider, Provider<ObjectResponsiblePersonDao> objectResponsiblePersonDaoProvider, Provider<ObjectFileDao> objectFileDaoProvider, Provider<EventBus> syncAbsProvider, Provider<Storage> storageProvider, Provider<FileAddController> filesProvider, Provider<RxPermissionWrapper> rxPermissionWrapperProvider, Provider<DebouncedValidation> debouncedValidationProvider, Provider<ObjectValidator> objectValidatorProvider, Provider<LocationSource> locationSourceProvider, Provider<ObjectCustomFieldDao> objectCustomFieldDaoProvider, Provider<ObjectCustomValueDao> objectCustomValueDaoProvider, Provider<CustomFieldValidator> customFieldValidatorProvider, Provider<EntitySyncPublisher> usecaseProvider) {
        return new ObjectDetailPresenterFactory(schedulerProvider, loggerProvider, settingsProvider, objectDaoProvider, clientDaoProvider, responsiblePersonDaoProvider, objectResponsiblePersonDaoProvider, objectFileDaoProvider, syncAbsProvider, storageProvider, filesProvider, rxPermissionWrapperProvider, debouncedValidationProvider, objectValidatorProvider, locationSourceProvider, objectCustomFieldDaoProvider, objectCustomValueDaoProvider, customFieldValidatorProvider, usecaseProvider);
    }

    /**
     * All nineteen parameter types are distinct, so as long as the types stay unrelated the
     * compiler rejects a call that swaps two arguments.
     */
    public static ObjectDetailPresenter newInstance(SchedulerProvider scheduler, Logger logger, SettingsSingleton settings, ObjectDao objectDao, ClientDao clientDao, ResponsiblePersonDao responsiblePersonDao, ObjectResponsiblePersonDao objectResponsiblePersonDao, ObjectFileDao objectFileDao, EventBus syncAbs, Storage storage, FileAddController files, RxPermissionWrapper rxPermissionWrapper, DebouncedValidation debouncedValidation, ObjectValidator objectValidator, LocationSource locationSource, ObjectCustomFieldDao objectCustomFieldDao, ObjectCustomValueDao objectCustomValueDao, CustomFieldValidator customFieldValidator, EntitySyncPublisher usecase) {
        return new ObjectDetailPresenter(scheduler, logger, settings, objectDao, clientDao, responsiblePersonDao, objectResponsiblePersonDao, objectFileDao, syncAbs, storage, files, rxPermissionWrapper, debouncedValidation, objectValidator, locationSource, objectCustomFieldDao, objectCustomValueDao, customFieldValidator, usecase);
    }

    /**
     * Providers are asked strictly left to right, from schedulerProvider to usecaseProvider. If
     * locationSourceProvider, the fifteenth, throws, the first fourteen have already run and no
     * presenter is returned. Two successful calls make 2 × 19 = 38 lookups and yield two separate
     * presenters.
     */
    @Override
    public ObjectDetailPresenter get() {
        return new ObjectDetailPresenter(schedulerProvider.get(), loggerProvider.get(), settingsProvider.get(), objectDaoProvider.get(), clientDaoProvider.get(), responsiblePersonDaoProvider.get(), objectResponsiblePersonDaoProvider.get(), objectFileDaoProvider.get(), syncAbsProvider.get(), storageProvider.get(), filesProvider.get(), rxPermissionWrapperProvider.get(), debouncedValidationProvider.get(), objectValidatorProvider.get(), locationSourceProvider.get(), objectCustomFieldDaoProvider.get(), objectCustomValueDaoProvider.get(), customFieldValidatorProvider.get(), usecaseProvider.get());
    }
}
