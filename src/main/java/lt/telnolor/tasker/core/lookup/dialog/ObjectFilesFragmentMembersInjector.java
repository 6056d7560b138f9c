package lt.telnolor.tasker.core.lookup.dialog;

import javax.inject.Provider;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import dagger.MembersInjector;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.ObjectFileDao;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment_MembersInjector;
import lt.telnolor.tasker.core.location.LocationTracker;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Injector for the fragment. Field names do not match the injected types, so the type in each
 * Provider is what counts: for example, locationProviderFactory supplies the EventLogger.
 */
public final class ObjectFilesFragmentMembersInjector implements MembersInjector<ObjectFilesFragment> {

    private final Provider<EventLogger> locationProviderFactory;

    private final Provider<MaterialBase> fileRepositoryFactory;

    private final Provider<ScreenLogger> storageFactory;

    private final Provider<Logger> syncClientFactory;

    private final Provider<DelegatingLogger> loggerFactory;

    private final Provider<SettingsSingleton> fileOpenerFactory;

    private final Provider<EventBus> eventBusFactory;

    private final Provider<TaskerDeletableUploadTranslator> syncQueueFactory;

    private final Provider<ClientConfiguration> settingsFactory;

    private final Provider<LocationTracker> locationFactory;

    private final Provider<ObjectFileDao> repositoryFactory;

    private final Provider<Storage> objectTypeFactory;

    /**
     * The parameter order here must match create() and the order the component passes providers
     * in; they are positional, and several share no type with their name.
     */
    public ObjectFilesFragmentMembersInjector(Provider<EventLogger> locationProviderFactory, Provider<MaterialBase> fileRepositoryFactory, Provider<ScreenLogger> storageFactory, Provider<Logger> syncClientFactory, Provider<DelegatingLogger> loggerFactory, Provider<SettingsSingleton> fileOpenerFactory, Provider<EventBus> eventBusFactory, Provider<TaskerDeletableUploadTranslator> syncQueueFactory, Provider<ClientConfiguration> settingsFactory, Provider<LocationTracker> locationFactory, Provider<ObjectFileDao> repositoryFactory, Provider<Storage> objectTypeFactory) {
        this.locationProviderFactory = locationProviderFactory;
        this.fileRepositoryFactory = fileRepositoryFactory;
        this.storageFactory = storageFactory;
        this.syncClientFactory = syncClientFactory;
        this.loggerFactory = loggerFactory;
        this.fileOpenerFactory = fileOpenerFactory;
        this.eventBusFactory = eventBusFactory;
        this.syncQueueFactory = syncQueueFactory;
        this.settingsFactory = settingsFactory;
        this.locationFactory = locationFactory;
        this.repositoryFactory = repositoryFactory;
        this.objectTypeFactory = objectTypeFactory;
    }

    public static MembersInjector<ObjectFilesFragment> create(Provider<EventLogger> locationProviderFactory, Provider<MaterialBase> fileRepositoryFactory, Provider<ScreenLogger> storageFactory, Provider<Logger> syncClientFactory, Provider<DelegatingLogger> loggerFactory, Provider<SettingsSingleton> fileOpenerFactory, Provider<EventBus> eventBusFactory, Provider<TaskerDeletableUploadTranslator> syncQueueFactory, Provider<ClientConfiguration> settingsFactory, Provider<LocationTracker> locationFactory, Provider<ObjectFileDao> repositoryFactory, Provider<Storage> objectTypeFactory) {
        return new ObjectFilesFragmentMembersInjector(locationProviderFactory, fileRepositoryFactory, storageFactory, syncClientFactory, loggerFactory, fileOpenerFactory, eventBusFactory, syncQueueFactory, settingsFactory, locationFactory, repositoryFactory, objectTypeFactory);
    }

    public static void injectEventBus2(ObjectFilesFragment instance, EventBus object) {
        instance.eventBus2 = object;
    }

    public static void injectLocationProvider(ObjectFilesFragment instance, LocationTracker object) {
        instance.locationProvider = object;
    }

    public static void injectLogger(ObjectFilesFragment instance, DelegatingLogger object) {
        instance.logger = object;
    }

    public static void injectFileRepository(ObjectFilesFragment instance, ObjectFileDao object) {
        instance.fileRepository = object;
    }

    public static void injectObjectType(ObjectFilesFragment instance, Storage object) {
        instance.objectType = object;
    }

    /**
     * Base class members are set first and the fragment's own fields last. loggerFactory and
     * eventBusFactory each feed two targets, and each get() may return a separate instance unless
     * the binding is scoped.
     */
    @Override
    public void injectMembers(ObjectFilesFragment instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, locationProviderFactory.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, fileRepositoryFactory.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, storageFactory.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, syncClientFactory.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, loggerFactory.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, fileOpenerFactory.get());
        BaseDialog_MembersInjector.injectEventBus(instance, eventBusFactory.get());
        // The settings store receives the DelegatingLogger provider here, going by type; the
        // setter's name does not decide what is passed.
        BaseDialog_MembersInjector.injectSettingsStore(instance, loggerFactory.get());
        BaseDialog_MembersInjector.injectTranslator(instance, syncQueueFactory.get());
        BaseDialog_MembersInjector.injectDbStore(instance, settingsFactory.get());
        injectLocationProvider(instance, locationFactory.get());
        injectLogger(instance, loggerFactory.get());
        injectFileRepository(instance, repositoryFactory.get());
        injectObjectType(instance, objectTypeFactory.get());
        // The fragment's own bus field and the base class bus come from the same provider, but
        // separate get() calls.
        injectEventBus2(instance, eventBusFactory.get());
    }
}
