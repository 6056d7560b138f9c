package lt.telnolor.tasker.core.ui.info.details.injectors;

import app.logging.Logger;

import g.l.g_2;

import app.annotations.c;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.location.LocationSource;
import lt.telnolor.tasker.core.media.storage.Storage;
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
 * Builds an ObjectDetailPresenter from nineteen providers. Field order, the create parameters,
 * newInstance and get() all follow the same sequence, so adding a dependency means updating all
 * four in the same position.
 */
public final class ObjectDetailPresenterFactory implements g_2<ObjectDetailPresenter> {
    private final c<SchedulerProvider> schedulerProvider;
    private final c<Logger> loggerProvider;
    private final c<SettingsSingleton> settingsProvider;
    private final c<ObjectDao> objectDaoProvider;
    private final c<ClientDao> clientDaoProvider;
    private final c<ResponsiblePersonDao> responsiblePersonDaoProvider;
    private final c<ObjectResponsiblePersonDao> objectResponsiblePersonDaoProvider;
    private final c<ObjectFileDao> objectFileDaoProvider;
    private final c<EventBus> syncAbsProvider;
    private final c<Storage> storageProvider;
    private final c<FileAddController> filesProvider;
    private final c<RxPermissionWrapper> rxPermissionWrapperProvider;
    private final c<DebouncedValidation> debouncedValidationProvider;
    private final c<ObjectValidator> objectValidatorProvider;
    private final c<LocationSource> locationSourceProvider;
    private final c<ObjectCustomFieldDao> objectCustomFieldDaoProvider;
    private final c<ObjectCustomValueDao> objectCustomValueDaoProvider;
    private final c<CustomFieldValidator> customFieldValidatorProvider;
    private final c<EntitySyncPublisher> usecaseProvider;

    public ObjectDetailPresenterFactory(c<SchedulerProvider> schedulerProvider, c<Logger> loggerProvider, c<SettingsSingleton> settingsProvider, c<ObjectDao> objectDaoProvider, c<ClientDao> clientDaoProvider, c<ResponsiblePersonDao> responsiblePersonDaoProvider, c<ObjectResponsiblePersonDao> objectResponsiblePersonDaoProvider, c<ObjectFileDao> objectFileDaoProvider, c<EventBus> syncAbsProvider, c<Storage> storageProvider, c<FileAddController> filesProvider, c<RxPermissionWrapper> rxPermissionWrapperProvider, c<DebouncedValidation> debouncedValidationProvider, c<ObjectValidator> objectValidatorProvider, c<LocationSource> locationSourceProvider, c<ObjectCustomFieldDao> objectCustomFieldDaoProvider, c<ObjectCustomValueDao> objectCustomValueDaoProvider, c<CustomFieldValidator> customFieldValidatorProvider, c<EntitySyncPublisher> usecaseProvider) {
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
     * This is a static alternative to the constructor, with an identical parameter list.
     */
    public static ObjectDetailPresenterFactory create(c<SchedulerProvider> schedulerProvider, c<Logger> loggerProvider, c<SettingsSingleton> settingsProvider, c<ObjectDao> objectDaoProvider, c<ClientDao> clientDaoProvider, c<ResponsiblePersonDao> responsiblePersonDaoProvider, c<ObjectResponsiblePersonDao> objectResponsiblePersonDaoProvider, c<ObjectFileDao> objectFileDaoProvider, c<EventBus> syncAbsProvider, c<Storage> storageProvider, c<FileAddController> filesProvider, c<RxPermissionWrapper> rxPermissionWrapperProvider, c<DebouncedValidation> debouncedValidationProvider, c<ObjectValidator> objectValidatorProvider, c<LocationSource> locationSourceProvider, c<ObjectCustomFieldDao> objectCustomFieldDaoProvider, c<ObjectCustomValueDao> objectCustomValueDaoProvider, c<CustomFieldValidator> customFieldValidatorProvider, c<EntitySyncPublisher> usecaseProvider) {
        return new ObjectDetailPresenterFactory(schedulerProvider, loggerProvider, settingsProvider, objectDaoProvider, clientDaoProvider, responsiblePersonDaoProvider, objectResponsiblePersonDaoProvider, objectFileDaoProvider, syncAbsProvider, storageProvider, filesProvider, rxPermissionWrapperProvider, debouncedValidationProvider, objectValidatorProvider, locationSourceProvider, objectCustomFieldDaoProvider, objectCustomValueDaoProvider, customFieldValidatorProvider, usecaseProvider);
    }

    /**
     * Builds the presenter from resolved dependencies. Arguments are positional, so an entry put
     * in the wrong slot among same-typed neighbours would compile silently.
     */
    public static ObjectDetailPresenter newInstance(SchedulerProvider scheduler, Logger logger, SettingsSingleton settings, ObjectDao objectDao, ClientDao clientDao, ResponsiblePersonDao responsiblePersonDao, ObjectResponsiblePersonDao objectResponsiblePersonDao, ObjectFileDao objectFileDao, EventBus syncAbs, Storage storage, FileAddController files, RxPermissionWrapper rxPermissionWrapper, DebouncedValidation debouncedValidation, ObjectValidator objectValidator, LocationSource locationSource, ObjectCustomFieldDao objectCustomFieldDao, ObjectCustomValueDao objectCustomValueDao, CustomFieldValidator customFieldValidator, EntitySyncPublisher usecase) {
        return new ObjectDetailPresenter(scheduler, logger, settings, objectDao, clientDao, responsiblePersonDao, objectResponsiblePersonDao, objectFileDao, syncAbs, storage, files, rxPermissionWrapper, debouncedValidation, objectValidator, locationSource, objectCustomFieldDao, objectCustomValueDao, customFieldValidator, usecase);
    }

    @Override
    public ObjectDetailPresenter get() {
        // Every call resolves all nineteen providers. A provider that is slow or failing, for
        // example location or permissions, affects every presenter built here.
        return new ObjectDetailPresenter(schedulerProvider.get(), loggerProvider.get(), settingsProvider.get(), objectDaoProvider.get(), clientDaoProvider.get(), responsiblePersonDaoProvider.get(), objectResponsiblePersonDaoProvider.get(), objectFileDaoProvider.get(), syncAbsProvider.get(), storageProvider.get(), filesProvider.get(), rxPermissionWrapperProvider.get(), debouncedValidationProvider.get(), objectValidatorProvider.get(), locationSourceProvider.get(), objectCustomFieldDaoProvider.get(), objectCustomValueDaoProvider.get(), customFieldValidatorProvider.get(), usecaseProvider.get());
    }
}
