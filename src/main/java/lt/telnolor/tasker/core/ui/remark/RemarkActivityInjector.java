/*
 * Fills the injected fields of a RemarkActivity from ten Providers captured at construction.
 * injectMembers first hands the logger, analytics, event bus, scheduler provider, core settings
 * and memory store to the static setters of BaseActivityMembersInjector. It then assigns the
 * activity's own four fields through this class's static inject methods. Nothing is fetched from a
 * Provider until injectMembers runs, so building the injector does not create any dependency.
 */
package lt.telnolor.tasker.core.ui.remark;

import app.logging.Logger;
import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.analytics.actions.ActionLogger;
import lt.telnolor.tasker.core.android.permission.RxPermissionWrapper;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.ui.base.BaseActivityMembersInjector;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;

/**
 * The Provider fields are kept exactly as passed. Each injectMembers call invokes get() once per
 * provider, so injecting the same activity twice overwrites all ten fields with whatever the
 * providers return the second time.
 */
public final class RemarkActivityInjector implements MembersInjector<RemarkActivity> {
  private final Provider<Logger> logger;

  private final Provider<ActionLogger> analytics;

  private final Provider<EventBus> eventBusRx2;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<SettingsSingleton> coreSettings;

  private final Provider<MemoryStore> memoryStore;

  private final Provider<RxPermissionWrapper> rxPermissions;

  private final Provider<RemarkPresenter> presenter;

  /**
   * Supplies the PhotoCaptureHelper that ends up in the activity's tempFileCreator field; the
   * provider name matches that field, not the helper type.
   */
  private final Provider<PhotoCaptureHelper> tempFileCreator;

  private final Provider<Storage> storage;

  public RemarkActivityInjector(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> eventBusRx2,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> coreSettings,
      Provider<MemoryStore> memoryStore,
      Provider<RxPermissionWrapper> rxPermissions,
      Provider<RemarkPresenter> presenter,
      Provider<PhotoCaptureHelper> tempFileCreator,
      Provider<Storage> storage) {
    this.logger = logger;
    this.analytics = analytics;
    this.eventBusRx2 = eventBusRx2;
    this.schedulerProvider = schedulerProvider;
    this.coreSettings = coreSettings;
    this.memoryStore = memoryStore;
    this.rxPermissions = rxPermissions;
    this.presenter = presenter;
    this.tempFileCreator = tempFileCreator;
    this.storage = storage;
  }

  /**
   * Only forwards its arguments, in the same order, to the constructor and returns the result
   * typed as the MembersInjector interface.
   */
  public static MembersInjector<RemarkActivity> create(
      Provider<Logger> logger,
      Provider<ActionLogger> analytics,
      Provider<EventBus> eventBusRx2,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SettingsSingleton> coreSettings,
      Provider<MemoryStore> memoryStore,
      Provider<RxPermissionWrapper> rxPermissions,
      Provider<RemarkPresenter> presenter,
      Provider<PhotoCaptureHelper> tempFileCreator,
      Provider<Storage> storage) {
    return new RemarkActivityInjector(
        logger,
        analytics,
        eventBusRx2,
        schedulerProvider,
        coreSettings,
        memoryStore,
        rxPermissions,
        presenter,
        tempFileCreator,
        storage);
  }

  /**
   * It is static, so a caller can set the field without an injector instance. It writes the field
   * directly, so presenter must be visible from this package, and a null argument is stored as is.
   */
  public static void injectPresenter(RemarkActivity instance, RemarkPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRxPermissions(RemarkActivity instance,
      RxPermissionWrapper rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }

  public static void injectStorage(RemarkActivity instance, Storage storage) {
    instance.storage = storage;
  }

  public static void injectTempFileCreator(RemarkActivity instance,
      PhotoCaptureHelper tempFileCreator) {
    instance.tempFileCreator = tempFileCreator;
  }

  @Override
  public void injectMembers(RemarkActivity instance) {
    // The six base-class fields are set first through BaseActivityMembersInjector, in the same
    // order as the providers are declared.
    BaseActivityMembersInjector.setLogger(instance, logger.get());
    BaseActivityMembersInjector.setAnalytics(instance, analytics.get());
    BaseActivityMembersInjector.setEventBusRx2(instance, eventBusRx2.get());
    BaseActivityMembersInjector.setSchedulerProvider(instance, schedulerProvider.get());
    BaseActivityMembersInjector.setCoreSettings(instance, coreSettings.get());
    BaseActivityMembersInjector.setMemoryStore(instance, memoryStore.get());
    // The remaining four providers feed the activity's own fields. If any get() throws, the fields
    // assigned before it keep their new values and the later ones are left untouched.
    injectRxPermissions(instance, rxPermissions.get());
    injectPresenter(instance, presenter.get());
    injectTempFileCreator(instance, tempFileCreator.get());
    injectStorage(instance, storage.get());
  }
}
