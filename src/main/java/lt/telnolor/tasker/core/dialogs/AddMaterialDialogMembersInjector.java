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
 * given providers. Several provider names do not match the types they supply, so wire them by
 * type.
 */
public final class AddMaterialDialogMembersInjector implements MembersInjector<AddMaterialDialog> {
    private final Provider<EventLogger> pageCacheProvider;
    private final Provider<MaterialBase> prefsProvider;
    private final Provider<ScreenLogger> dialogProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DelegatingLogger> cacheProvider;
    private final Provider<SettingsSingleton> imageProvider;
    private final Provider<TaskLogger> notifierProvider;
    private final Provider<StandartizedMaterialDao> materialRepositoryProvider;
    /**
     * Despite its name, this provider supplies the MaterialRepository.
     */
    private final Provider<MaterialRepository> standartizedRepositoryProvider;
    private final Provider<MaterialTypeDao> taskRepositoryProvider;
    private final Provider<AccountSession> authProvider;
    private final Provider<ClientConfiguration> ruleProvider;

    public AddMaterialDialogMembersInjector(Provider<EventLogger> pageCacheProvider, Provider<MaterialBase> prefsProvider,
            Provider<ScreenLogger> dialogProvider, Provider<Logger> loggerProvider,
            Provider<DelegatingLogger> cacheProvider, Provider<SettingsSingleton> imageProvider,
            Provider<TaskLogger> notifierProvider, Provider<StandartizedMaterialDao> materialRepositoryProvider,
            Provider<MaterialRepository> standartizedRepositoryProvider, Provider<MaterialTypeDao> taskRepositoryProvider,
            Provider<AccountSession> authProvider, Provider<ClientConfiguration> ruleProvider) {
        this.pageCacheProvider = pageCacheProvider;
        this.prefsProvider = prefsProvider;
        this.dialogProvider = dialogProvider;
        this.loggerProvider = loggerProvider;
        this.cacheProvider = cacheProvider;
        this.imageProvider = imageProvider;
        this.notifierProvider = notifierProvider;
        this.materialRepositoryProvider = materialRepositoryProvider;
        this.standartizedRepositoryProvider = standartizedRepositoryProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.authProvider = authProvider;
        this.ruleProvider = ruleProvider;
    }

    public static MembersInjector<AddMaterialDialog> create(Provider<EventLogger> pageCacheProvider, Provider<MaterialBase> prefsProvider, Provider<ScreenLogger> dialogProvider, Provider<Logger> loggerProvider, Provider<DelegatingLogger> cacheProvider, Provider<SettingsSingleton> imageProvider, Provider<TaskLogger> notifierProvider, Provider<StandartizedMaterialDao> materialRepositoryProvider, Provider<MaterialRepository> standartizedRepositoryProvider, Provider<MaterialTypeDao> taskRepositoryProvider, Provider<AccountSession> authProvider, Provider<ClientConfiguration> ruleProvider) {
        return new AddMaterialDialogMembersInjector(pageCacheProvider, prefsProvider, dialogProvider, loggerProvider, cacheProvider, imageProvider, notifierProvider, materialRepositoryProvider, standartizedRepositoryProvider, taskRepositoryProvider, authProvider, ruleProvider);
    }

    public static void injectAuthManager(AddMaterialDialog instance, AccountSession authManager) {
        instance.authManager = authManager;
    }

    public static void injectRule(AddMaterialDialog instance, ClientConfiguration rule) {
        instance.validationRule = rule;
    }

    public static void injectLogger(AddMaterialDialog instance, Logger logger) {
        instance.logger = logger;
    }

    public static void injectMaterialRepository(AddMaterialDialog instance, MaterialRepository materialRepository) {
        instance.materialRepository = materialRepository;
    }

    public static void injectTaskRepository(AddMaterialDialog instance, MaterialTypeDao taskRepository) {
        instance.taskRepository4 = taskRepository;
    }

    public static void injectStandartizedRepository(AddMaterialDialog instance, StandartizedMaterialDao standartizedRepository) {
        instance.standartizedMaterialRepository = standartizedRepository;
    }

    public static void injectNotifier(AddMaterialDialog instance, TaskLogger notifier) {
        instance.notifier = notifier;
    }

    @Override
    public void injectMembers(AddMaterialDialog instance) {
        // The base-class fields are injected first, then this class's own fields.
        BaseDialogFragment_MembersInjector.injectAnalytics(instance, pageCacheProvider.get());
        BaseDialogFragment_MembersInjector.injectTaskRepository(instance, prefsProvider.get());
        BaseDialogFragment_MembersInjector.injectEventTracker(instance, dialogProvider.get());
        // injectPrefs receives the Logger provider's value.
        BaseDialogFragment_MembersInjector.injectPrefs(instance, loggerProvider.get());
        BaseDialogFragment_MembersInjector.injectEventHelper(instance, cacheProvider.get());
        BaseDialogFragment_MembersInjector.injectOtherHelper(instance, imageProvider.get());
        injectNotifier(instance, notifierProvider.get());
        injectLogger(instance, loggerProvider.get());
        // The provider names here are swapped relative to the targets. materialRepositoryProvider
        // supplies the StandartizedMaterialDao, and standartizedRepositoryProvider supplies the
        // MaterialRepository.
        injectStandartizedRepository(instance, materialRepositoryProvider.get());
        injectMaterialRepository(instance, standartizedRepositoryProvider.get());
        injectTaskRepository(instance, taskRepositoryProvider.get());
        injectAuthManager(instance, authProvider.get());
        injectRule(instance, ruleProvider.get());
    }
}
