/*
 * Implements Dagger's MembersInjector for DevSupportDialog and holds one Provider for each @Inject
 * field. injectMembers takes a value from each provider with get and assigns it through the
 * matching static inject method, in a fixed order from storage to userSession. The static methods
 * write the dialog's package-private fields directly, so this class has to stay in the same
 * package. These methods also let a caller set a single field without going through the providers.
 */
package lt.telnolor.tasker.core.backup;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.repository.ClientCustomFieldDao;
import lt.telnolor.tasker.core.repository.ClientCustomValueDao;
import lt.telnolor.tasker.core.repository.ExecutorRepository;
import lt.telnolor.tasker.core.repository.MessageDao;
import lt.telnolor.tasker.core.repository.TaskMateDao;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import app.task.repository.MaterialBase;
import app.material.repository.TaskMaterialRepository;
import app.logging.Logger;

public final class DevSupportDialogInjector implements MembersInjector<DevSupportDialog> {
  private final Provider<Storage> storage;
  private final Provider<MaterialBase> taskDataStore;
  private final Provider<Logger> logger;
  private final Provider<AccountSession> authManager;
  private final Provider<AppSettings> preferences;
  private final Provider<EventBus> syncManager;
  private final Provider<DelegatingLogger> debugLog;
  private final Provider<TaskerDeletableUploadTranslator> syncScheduler;
  private final Provider<TaskMateDao> clientRepo;
  private final Provider<ClientCustomFieldDao> customFieldRepo;
  private final Provider<ClientCustomValueDao> customValueRepo;
  private final Provider<MessageDao> messageStore;
  private final Provider<TaskMaterialRepository> materialRepo;
  private final Provider<ExecutorRepository> userSession;
  /**
   * Only stores the providers and never calls them, so no dependency is created until
   * injectMembers runs.
   */
  public DevSupportDialogInjector(
      Provider<Storage> storage, Provider<MaterialBase> taskDataStore,
      Provider<Logger> logger, Provider<AccountSession> authManager,
      Provider<AppSettings> preferences, Provider<EventBus> syncManager,
      Provider<DelegatingLogger> debugLog,
      Provider<TaskerDeletableUploadTranslator> syncScheduler,
      Provider<TaskMateDao> clientRepo, Provider<ClientCustomFieldDao> customFieldRepo,
      Provider<ClientCustomValueDao> customValueRepo, Provider<MessageDao> messageStore,
      Provider<TaskMaterialRepository> materialRepo, Provider<ExecutorRepository> userSession) {

    this.storage = storage;
    this.taskDataStore = taskDataStore;
    this.logger = logger;
    this.authManager = authManager;
    this.preferences = preferences;
    this.syncManager = syncManager;
    this.debugLog = debugLog;
    this.syncScheduler = syncScheduler;
    this.clientRepo = clientRepo;
    this.customFieldRepo = customFieldRepo;
    this.customValueRepo = customValueRepo;
    this.messageStore = messageStore;
    this.materialRepo = materialRepo;
    this.userSession = userSession;
  }

  /**
   * Passes the arguments through in the constructor's order. Because each parameter has its own
   * Provider type, swapping two arguments fails to compile.
   */
  public static MembersInjector<DevSupportDialog> create(
      Provider<Storage> storage, Provider<MaterialBase> taskDataStore,
      Provider<Logger> logger, Provider<AccountSession> authManager,
      Provider<AppSettings> preferences, Provider<EventBus> syncManager,
      Provider<DelegatingLogger> debugLog,
      Provider<TaskerDeletableUploadTranslator> syncScheduler,
      Provider<TaskMateDao> clientRepo, Provider<ClientCustomFieldDao> customFieldRepo,
      Provider<ClientCustomValueDao> customValueRepo, Provider<MessageDao> messageStore,
      Provider<TaskMaterialRepository> materialRepo, Provider<ExecutorRepository> userSession) {
    return new lt.telnolor.tasker.core.backup.DevSupportDialogInjector(storage, taskDataStore, logger, authManager, preferences,
        syncManager, debugLog, syncScheduler, clientRepo, customFieldRepo, customValueRepo,
        messageStore, materialRepo, userSession);
  }

  /**
   * Each static inject method assigns its field without any check, so passing null leaves that
   * field null on the dialog.
   */
  public static void injectAuthManager(DevSupportDialog instance, AccountSession authManager) {
    instance.authManager = authManager;
  }

  public static void injectPreferences(DevSupportDialog instance, AppSettings preferences) {
    instance.preferences = preferences;
  }

  public static void injectCustomFieldRepo(DevSupportDialog instance,
      ClientCustomFieldDao customFieldRepo) {
    instance.customFieldRepo = customFieldRepo;
  }

  public static void injectCustomValueRepo(DevSupportDialog instance,
      ClientCustomValueDao customValueRepo) {
    instance.customValueRepo = customValueRepo;
  }

  public static void injectSyncManager(DevSupportDialog instance, EventBus syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectDebugLog(DevSupportDialog instance, DelegatingLogger debugLog) {
    instance.debugLog = debugLog;
  }

  public static void injectUserSession(DevSupportDialog instance, ExecutorRepository userSession) {
    instance.userSession = userSession;
  }

  public static void injectLogger(DevSupportDialog instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectMaterialRepo(DevSupportDialog instance,
      TaskMaterialRepository materialRepo) {
    instance.materialRepo = materialRepo;
  }

  public static void injectMessageStore(DevSupportDialog instance, MessageDao messageStore) {
    instance.messageStore = messageStore;
  }

  public static void injectStorage(DevSupportDialog instance, Storage storage) {
    instance.storage = storage;
  }

  public static void injectClientRepo(DevSupportDialog instance, TaskMateDao clientRepo) {
    instance.clientRepo = clientRepo;
  }

  public static void injectTaskDataStore(DevSupportDialog instance,
      MaterialBase taskDataStore) {
    instance.taskDataStore = taskDataStore;
  }

  public static void injectSyncScheduler(DevSupportDialog instance,
      TaskerDeletableUploadTranslator syncScheduler) {
    instance.syncScheduler = syncScheduler;
  }

  /**
   * Calls get on every provider once for each dialog being injected. If any provider throws,
   * injection stops and the fields after it stay unset.
   */
  @Override
  public void injectMembers(DevSupportDialog instance) {
    injectStorage(instance, storage.get());
    injectTaskDataStore(instance, taskDataStore.get());
    injectLogger(instance, logger.get());
    injectAuthManager(instance, authManager.get());
    injectPreferences(instance, preferences.get());
    injectSyncManager(instance, syncManager.get());
    injectDebugLog(instance, debugLog.get());
    injectSyncScheduler(instance, syncScheduler.get());
    injectClientRepo(instance, clientRepo.get());
    injectCustomFieldRepo(instance, customFieldRepo.get());
    injectCustomValueRepo(instance, customValueRepo.get());
    injectMessageStore(instance, messageStore.get());
    injectMaterialRepo(instance, materialRepo.get());
    injectUserSession(instance, userSession.get());
  }
}
