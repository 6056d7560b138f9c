/*
 * Dagger members injector for AddMaterialDialog: it holds one provider per dependency, and
 * injectMembers takes a value from each. It assigns the BaseDialogFragment fields first, through
 * BaseDialogFragment_MembersInjector, and then the dialog's own @Inject fields through the static
 * inject methods here. The static methods let a single field be set without building an injector,
 * and create only wraps the constructor.
 */
package lt.telnolor.tasker.core.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.logging.Logger;
import app.task.repository.MaterialBase;
import app.task.repository.MaterialRepository;

import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dao.MaterialTypeDao;
import lt.telnolor.tasker.core.dao.StandartizedMaterialDao;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.logging.TaskLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Fills AddMaterialDialog fields, including the ones inherited from BaseDialogFragment, from the
 * given providers.
 */
public final class AddMaterialDialogMembersInjector implements MembersInjector<AddMaterialDialog> {
    /**
     * Each provider is read with get on every injectMembers call, so each dialog receives whatever
     * instance its provider returns at that moment.
     */
    private final Provider<EventLogger> eventLoggerProvider;
    private final Provider<MaterialBase> taskDaoProvider;
    private final Provider<ScreenLogger> screenLoggerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DelegatingLogger> delegatingLoggerProvider;
    private final Provider<SettingsSingleton> settingsSingletonProvider;
    private final Provider<TaskLogger> taskLoggerProvider;
    private final Provider<StandartizedMaterialDao> standartizedMaterialDaoProvider;
    private final Provider<MaterialRepository> materialRepositoryProvider;
    private final Provider<MaterialTypeDao> materialTypeDaoProvider;
    private final Provider<AccountSession> authProvider;
    private final Provider<ClientConfiguration> clientConfigurationProvider;

    /**
     * Stores the twelve providers unchanged; the parameter order must match create, which passes
     * its arguments straight through.
     */
    public AddMaterialDialogMembersInjector(Provider<EventLogger> eventLoggerProvider, Provider<MaterialBase> taskDaoProvider,
            Provider<ScreenLogger> screenLoggerProvider, Provider<Logger> loggerProvider,
            Provider<DelegatingLogger> delegatingLoggerProvider, Provider<SettingsSingleton> settingsSingletonProvider,
            Provider<TaskLogger> taskLoggerProvider, Provider<StandartizedMaterialDao> standartizedMaterialDaoProvider,
            Provider<MaterialRepository> materialRepositoryProvider, Provider<MaterialTypeDao> materialTypeDaoProvider,
            Provider<AccountSession> authProvider, Provider<ClientConfiguration> clientConfigurationProvider) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.taskDaoProvider = taskDaoProvider;
        this.screenLoggerProvider = screenLoggerProvider;
        this.loggerProvider = loggerProvider;
        this.delegatingLoggerProvider = delegatingLoggerProvider;
        this.settingsSingletonProvider = settingsSingletonProvider;
        this.taskLoggerProvider = taskLoggerProvider;
        this.standartizedMaterialDaoProvider = standartizedMaterialDaoProvider;
        this.materialRepositoryProvider = materialRepositoryProvider;
        this.materialTypeDaoProvider = materialTypeDaoProvider;
        this.authProvider = authProvider;
        this.clientConfigurationProvider = clientConfigurationProvider;
    }

    /**
     * Returns a new injector for the same twelve providers, in the same order as the constructor.
     */
    public static MembersInjector<AddMaterialDialog> create(Provider<EventLogger> eventLoggerProvider, Provider<MaterialBase> taskDaoProvider, Provider<ScreenLogger> screenLoggerProvider, Provider<Logger> loggerProvider, Provider<DelegatingLogger> delegatingLoggerProvider, Provider<SettingsSingleton> settingsSingletonProvider, Provider<TaskLogger> taskLoggerProvider, Provider<StandartizedMaterialDao> standartizedMaterialDaoProvider, Provider<MaterialRepository> materialRepositoryProvider, Provider<MaterialTypeDao> materialTypeDaoProvider, Provider<AccountSession> authProvider, Provider<ClientConfiguration> clientConfigurationProvider) {
        return new AddMaterialDialogMembersInjector(eventLoggerProvider, taskDaoProvider, screenLoggerProvider, loggerProvider, delegatingLoggerProvider, settingsSingletonProvider, taskLoggerProvider, standartizedMaterialDaoProvider, materialRepositoryProvider, materialTypeDaoProvider, authProvider, clientConfigurationProvider);
    }

    public static void injectAuthManager(AddMaterialDialog instance, AccountSession authManager) {
        instance.authManager = authManager;
    }

    /**
     * Assigns the field named validationRule; the parameter name differs from the field name.
     */
    public static void injectRule(AddMaterialDialog instance, ClientConfiguration rule) {
        instance.validationRule = rule;
    }

    public static void injectLogger(AddMaterialDialog instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectMaterialRepository(AddMaterialDialog instance, MaterialRepository materialRepository) {
        instance.materialRepository = materialRepository;
    }

    /**
     * Assigns the MaterialTypeDao to the field taskRepository4.
     */
    public static void injectTaskRepository(AddMaterialDialog instance, MaterialTypeDao materialTypeDao) {
        instance.taskRepository4 = materialTypeDao;
    }

    /**
     * Assigns the StandartizedMaterialDao to the field standartizedMaterialRepository.
     */
    public static void injectStandartizedRepository(AddMaterialDialog instance, StandartizedMaterialDao standartizedRepository) {
        instance.standartizedMaterialRepository = standartizedRepository;
    }

    public static void injectNotifier(AddMaterialDialog instance, TaskLogger notifier) {
        instance.notifier = notifier;
    }

    @Override
    public void injectMembers(AddMaterialDialog instance) {
        // Base-class fields are assigned before the dialog's own, and loggerProvider is read
        // twice: once here for the base class and once for the dialog's logger.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, eventLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, taskDaoProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, screenLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, delegatingLoggerProvider.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, settingsSingletonProvider.get());
        // The dialog's own fields follow, one per remaining provider.
        injectNotifier(instance, taskLoggerProvider.get());
        injectLogger(instance, loggerProvider.get());
        injectStandartizedRepository(instance, standartizedMaterialDaoProvider.get());
        injectMaterialRepository(instance, materialRepositoryProvider.get());
        injectTaskRepository(instance, materialTypeDaoProvider.get());
        injectAuthManager(instance, authProvider.get());
        injectRule(instance, clientConfigurationProvider.get());
    }
}
