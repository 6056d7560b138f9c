/*
 * Fills the injected fields of a TaskRequestActivity from eleven Providers captured at
 * construction. injectMembers sets six base-class fields through BaseActivityMembersInjector's
 * static setters, then sets five activity fields through the static inject methods here. Several
 * provider fields are named differently from the type they supply, so the pairing is fixed only by
 * the order of the constructor parameters and the calls in injectMembers.
 */
package lt.telnolor.tasker.core.ui.request;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.nfc.NfcController;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.media.Md5Verifier;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.files.FileAddController;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * Each Provider is stored unread; get() is called once per provider on every injectMembers call,
 * so repeated injection replaces every field.
 */
public final class TaskRequestActivityInjector implements MembersInjector<TaskRequestActivity> {
  private final Provider<Logger> logger;

  private final Provider<ActionLogger> analytics;

  /**
   * Supplies the EventBus that injectMembers passes to setEventBusRx2. Likewise config supplies
   * the SchedulerProvider, utilsHelper the SettingsSingleton and app the MemoryStore.
   */
  private final Provider<EventBus> syncManager;

  private final Provider<SchedulerProvider> config;

  private final Provider<SettingsSingleton> utilsHelper;

  private final Provider<MemoryStore> app;

  private final Provider<NfcController> nfcManager;

  private final Provider<TaskRequestPresenter> requestModel;

  /**
   * fileStore supplies the FileAddController, taskStore the Md5Verifier stored as md5Validator,
   * and preferences the Storage. The field names do not match these types.
   */
  private final Provider<FileAddController> fileStore;

  private final Provider<Md5Verifier> taskStore;

  private final Provider<Storage> preferences;

  public TaskRequestActivityInjector(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> syncManager,
      Provider<SchedulerProvider> config,
      Provider<SettingsSingleton> utilsHelper,
      Provider<MemoryStore> app,
      Provider<NfcController> nfcManager,
      Provider<TaskRequestPresenter> requestModel,
      Provider<FileAddController> fileStore,
      Provider<Md5Verifier> taskStore,
      Provider<Storage> preferences) {
    this.logger = logger;
    this.analytics = analytics;
    this.syncManager = syncManager;
    this.config = config;
    this.utilsHelper = utilsHelper;
    this.app = app;
    this.nfcManager = nfcManager;
    this.requestModel = requestModel;
    this.fileStore = fileStore;
    this.taskStore = taskStore;
    this.preferences = preferences;
  }

  /**
   * Passes its arguments through to the constructor in the same positions. Every Provider type
   * parameter is distinct, so a swapped argument fails to compile rather than wiring the wrong
   * dependency.
   */
  public static MembersInjector<TaskRequestActivity> create(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> syncManager,
      Provider<SchedulerProvider> config,
      Provider<SettingsSingleton> utilsHelper,
      Provider<MemoryStore> app,
      Provider<NfcController> nfcManager,
      Provider<TaskRequestPresenter> requestModel,
      Provider<FileAddController> fileStore,
      Provider<Md5Verifier> taskStore,
      Provider<Storage> preferences) {
    return new TaskRequestActivityInjector(
        logger,
        analytics,
        syncManager,
        config,
        utilsHelper,
        app,
        nfcManager,
        requestModel,
        fileStore,
        taskStore,
        preferences);
  }

  public static void injectFileAddController(TaskRequestActivity instance,
      FileAddController fileAddController) {
    instance.fileAddController = fileAddController;
  }

  /**
   * The field is called md5Validator while its type is Md5Verifier; it is assigned directly, so
   * the field must be visible from this package.
   */
  public static void injectMd5Validator(TaskRequestActivity instance, Md5Verifier md5Validator) {
    instance.md5Validator = md5Validator;
  }

  public static void injectNfcController(TaskRequestActivity instance,
      NfcController nfcController) {
    instance.nfcController = nfcController;
  }

  public static void injectPresenter(TaskRequestActivity instance,
      TaskRequestPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStorage(TaskRequestActivity instance, Storage storage) {
    instance.storage = storage;
  }

  @Override
  public void injectMembers(TaskRequestActivity instance) {
    // Base-class fields come first. For example, syncManager.get() becomes the activity's event
    // bus and app.get() its memory store.
    BaseActivityMembersInjector.setLogger(instance, logger.get());
    BaseActivityMembersInjector.setAnalytics(instance, analytics.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, syncManager.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, config.get());
    BaseActivityMembersInjector.setCoreSettings(instance, utilsHelper.get());
    BaseActivityMembersInjector.setMemoryStore(instance, app.get());
    // The five activity fields are then set through the static inject methods. If a get() throws,
    // the fields assigned before it keep their values.
    injectNfcController(instance, nfcManager.get());
    injectPresenter(instance, requestModel.get());
    injectFileAddController(instance, fileStore.get());
    injectMd5Validator(instance, taskStore.get());
    injectStorage(instance, preferences.get());
  }
}
