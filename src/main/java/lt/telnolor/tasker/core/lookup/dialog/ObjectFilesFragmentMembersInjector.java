/*
 * Implements Dagger's MembersInjector for ObjectFilesFragment: it holds one Provider per
 * dependency and, in injectMembers, fills the fields of the base dialog classes first and then the
 * fragment's own fields. The static inject methods each write one field directly and can be called
 * on their own. create is a static factory that only forwards its twelve providers to the
 * constructor.
 */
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
 * Injector for the fragment.
 */
public final class ObjectFilesFragmentMembersInjector implements MembersInjector<ObjectFilesFragment> {

    private final Provider<EventLogger> eventLoggerProvider;

    private final Provider<MaterialBase> taskDaoProvider;

    private final Provider<ScreenLogger> screenLoggerProvider;

    /**
     * Supplies the value that injectMembers passes to injectPrefs.
     */
    private final Provider<Logger> loggerProvider;

    /**
     * Used for three injections: the base event helper, the BaseDialog settings store, and the
     * fragment's own logger.
     */
    private final Provider<DelegatingLogger> loggerFactory;

    private final Provider<SettingsSingleton> settingsSingletonProvider;

    /**
     * Read twice in injectMembers, once for the BaseDialog eventBus and once for eventBus2;
     * whether both get the same instance depends on the provider's scope.
     */
    private final Provider<EventBus> eventBusFactory;

    private final Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider;

    /**
     * Supplies the value passed to injectDbStore.
     */
    private final Provider<ClientConfiguration> settingsFactory;

    private final Provider<LocationTracker> locationFactory;

    private final Provider<ObjectFileDao> objectFileDaoProvider;

    private final Provider<Storage> storageProvider;

    /**
     * Only stores the providers; no dependency is resolved until injectMembers calls get on them.
     */
    public ObjectFilesFragmentMembersInjector(Provider<EventLogger> eventLoggerProvider, Provider<MaterialBase> taskDaoProvider, Provider<ScreenLogger> screenLoggerProvider, Provider<Logger> loggerProvider, Provider<DelegatingLogger> loggerFactory, Provider<SettingsSingleton> settingsSingletonProvider, Provider<EventBus> eventBusFactory, Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider, Provider<ClientConfiguration> settingsFactory, Provider<LocationTracker> locationFactory, Provider<ObjectFileDao> objectFileDaoProvider, Provider<Storage> storageProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.taskDaoProvider = taskDaoProvider;
        this.screenLoggerProvider = screenLoggerProvider;
        this.loggerProvider = loggerProvider;
        this.loggerFactory = loggerFactory;
        this.settingsSingletonProvider = settingsSingletonProvider;
        this.eventBusFactory = eventBusFactory;
        this.uploadTranslatorProvider = uploadTranslatorProvider;
        this.settingsFactory = settingsFactory;
        this.locationFactory = locationFactory;
        this.objectFileDaoProvider = objectFileDaoProvider;
        this.storageProvider = storageProvider;
    }

    public static MembersInjector<ObjectFilesFragment> create(Provider<EventLogger> eventLoggerProvider, Provider<MaterialBase> taskDaoProvider, Provider<ScreenLogger> screenLoggerProvider, Provider<Logger> loggerProvider, Provider<DelegatingLogger> loggerFactory, Provider<SettingsSingleton> settingsSingletonProvider, Provider<EventBus> eventBusFactory, Provider<TaskerDeletableUploadTranslator> uploadTranslatorProvider, Provider<ClientConfiguration> settingsFactory, Provider<LocationTracker> locationFactory, Provider<ObjectFileDao> objectFileDaoProvider, Provider<Storage> storageProvider) {
        return new ObjectFilesFragmentMembersInjector(eventLoggerProvider, taskDaoProvider, screenLoggerProvider, loggerProvider, loggerFactory, settingsSingletonProvider, eventBusFactory, uploadTranslatorProvider, settingsFactory, locationFactory, objectFileDaoProvider, storageProvider);
    }

    /**
     * Writing the field directly works because it is package-private and this class is in the same
     * package as the fragment.
     */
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
     * Each get call runs at injection time, in this order: BaseDialogFragment members, then
     * BaseDialog members, then the fragment's own fields. Until this runs on an instance, those
     * fields stay null.
     */
    @Override
    public void injectMembers(ObjectFilesFragment instance) {
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskDaoProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, loggerFactory.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsSingletonProvider.get());
        // BaseDialog_MembersInjector is used without an import, so by Java rules it resolves to a
        // class in this same package.
        BaseDialog_MembersInjector.injectEventBus(instance, eventBusFactory.get());
        BaseDialog_MembersInjector.injectSettingsStore(instance, loggerFactory.get());
        BaseDialog_MembersInjector.injectTranslator(instance, uploadTranslatorProvider.get());
        BaseDialog_MembersInjector.injectDbStore(instance, settingsFactory.get());
        injectLocationProvider(instance, locationFactory.get());
        injectLogger(instance, loggerFactory.get());
        injectFileRepository(instance, objectFileDaoProvider.get());
        injectObjectType(instance, storageProvider.get());
        injectEventBus2(instance, eventBusFactory.get());
    }
}
